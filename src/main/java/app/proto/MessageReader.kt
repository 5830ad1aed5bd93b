package app.proto

import descriptor.FieldDescriptor
import strategy.Supplier

interface MessageReader {
    fun readNested(field: FieldDescriptor): MessageReader

    fun readChar(): Char

    fun readBoolean(): Boolean

    fun readMessage(field: FieldDescriptor): ValueReader

    fun readByte(): Byte

    fun readFloat(): Float

    fun <T> readObject(elem: Supplier<out T>): T

    fun readString(): String

    fun readLong(): Long

    fun isNull(): Boolean

    fun close()

    fun readTag(field: FieldDescriptor): Int

    fun readShort(): Short

    fun readDouble(): Double

    fun readInt(): Int
}
