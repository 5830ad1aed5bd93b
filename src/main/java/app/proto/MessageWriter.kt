/*
 * Encoding counterpart of MessageReader. It writes bare primitives and strings in sequence and
 * hands whole objects to a SerializationStrategy. For a descriptor it opens a nested
 * MessageWriter, or a ValueWriter through beginMessage or beginMessage2 for field-by-field writes.
 * writeTag pairs a descriptor with an int key.
 */
package app.proto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.SerializationStrategy

interface MessageWriter {
    fun writeLong(value: Long)

    fun writeByte(value: Byte)

    fun <T> writeObject(elem: SerializationStrategy<in T>, valueRef: T)

    fun beginMessage2(offset: SerialDescriptor): ValueWriter

    fun beginNested(field: SerialDescriptor): MessageWriter

    fun writeShort(value: Short)

    fun finish()

    fun writeFloat(value: Float)

    fun writeInt(value: Int)

    fun getDescriptor(): SerializersModuleBuilder

    fun writeChar(value: Char)

    fun writeBoolean(value: Boolean)

    fun writeString(valueRef: String)

    fun writeTag(field: SerialDescriptor, key: Int)

    fun beginMessage(offset: SerialDescriptor): ValueWriter

    fun writeDouble(stream: Double)

    fun end()
}
