/*
 * Field-level decoding interface that MessageReader.readMessage returns. Each typed read takes a
 * descriptor and an int tag that selects the element, readSize gives a descriptor's element count,
 * and skip passes over a descriptor. readMessage drops back to a sequential MessageReader for a
 * nested element.
 */
package app.proto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.DeserializationStrategy

interface ValueReader {
    /**
     * Besides the descriptor, the int and the strategy, this takes a value of the result type as
     * its last argument. readList likewise takes an existing list next to its strategy.
     */
    fun <T> readObject(field: SerialDescriptor, longVal: Int, elem: DeserializationStrategy<out T>, elem2: T): T

    fun readString(offset: SerialDescriptor?, tag: Int): String

    fun readMessage(offset: SerialDescriptor?, tag: Int): MessageReader

    fun readList(offset: SerialDescriptor?, tag: Int, listFactory: DeserializationStrategy<*>?, list: Any?): Any

    fun readInt(
        field: SerialDescriptor?,
        tag: Int
    ): Int

    fun readSize(offset: SerialDescriptor): Int

    fun skip(offset: SerialDescriptor)

    fun readBoolean(field: SerialDescriptor?, tag: Int): Boolean

    fun readLong(fd: SerialDescriptor?, tag: Int): Long

    fun readByte(field: SerialDescriptor?, tag: Int): Byte

    fun readShort(field: SerialDescriptor?, tag: Int): Short

    fun readFloat(field: SerialDescriptor?, tag: Int): Float

    fun readChar(field: SerialDescriptor?, tag: Int): Char

    fun getDescriptor(): SerializersModuleBuilder

    fun readDouble(field: SerialDescriptor?, tag: Int): Double

    fun finish()
}
