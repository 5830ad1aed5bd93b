package app.proto

import descriptor.FieldDescriptor
import elements.Field
import elements.RepeatedField
import modules.Builder
import strategy.ListFactory
import strategy.Supplier

interface ValueReader {
    fun <T> readObject(field: FieldDescriptor, longVal: Int, elem: Supplier<out T>, elem2: T): T

    fun readString(offset: FieldDescriptor?, tag: Int): String

    fun readMessage(offset: Field?, tag: Int): MessageReader

    fun readList(offset: RepeatedField?, tag: Int, listFactory: ListFactory?, list: Any?): Any

    fun readInt(
        field: Field?,
        tag: Int
    ): Int

    fun readSize(offset: FieldDescriptor): Int

    fun skip(offset: FieldDescriptor)

    fun readBoolean(field: Field?, tag: Int): Boolean

    fun readLong(fd: FieldDescriptor?, tag: Int): Long

    fun readByte(field: Field?, tag: Int): Byte

    fun readShort(field: Field?, tag: Int): Short

    fun readFloat(field: Field?, tag: Int): Float

    fun readChar(field: Field?, tag: Int): Char

    fun getDescriptor(): Builder

    fun readDouble(field: Field?, tag: Int): Double

    fun finish()
}
