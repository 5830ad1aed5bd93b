/*
 * Decoding interface over kotlinx.serialization descriptors. It reads bare primitives and strings
 * in sequence, reports nulls and hands whole objects to a DeserializationStrategy. For a
 * descriptor it opens either a nested MessageReader or a ValueReader that reads values field by
 * field.
 */
package app.proto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.DeserializationStrategy

interface MessageReader {
    fun readNested(field: SerialDescriptor): MessageReader

    fun readChar(): Char

    fun readBoolean(): Boolean

    fun readMessage(field: SerialDescriptor): ValueReader

    fun readByte(): Byte

    fun readFloat(): Float

    fun <T> readObject(elem: DeserializationStrategy<out T>): T

    fun readString(): String

    fun readLong(): Long

    fun isNull(): Boolean

    fun close()

    fun readTag(field: SerialDescriptor): Int

    fun readShort(): Short

    fun readDouble(): Double

    fun readInt(): Int
}
