/*
 * Field-level encoding interface that MessageWriter.beginMessage and beginMessage2 return. Each
 * write names a descriptor and an int for the element, and beginMessage opens a nested
 * MessageWriter. Parameter names do not follow their roles, so match arguments by type and
 * position.
 */
package app.proto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.SerializationStrategy

interface ValueWriter {
    fun writeFloat(field: SerialDescriptor, fieldType: Int, value: Float)

    fun <T> writeObject(offset: SerialDescriptor, value: Int, fieldType: SerializationStrategy<in T>, mapEntryDescriptor: T)

    fun writeShort(offset: SerialDescriptor, value: Int, fieldType: Short)

    /**
     * The parameter order differs from its siblings: two ints come first and the descriptor last.
     * In writeShort and writeLong the value itself is the third parameter.
     */
    fun writeInt(
        field: Int,
        value: Int,
        descriptor: SerialDescriptor
    )

    fun writeChar(field: SerialDescriptor, fieldType: Int, value: Char)

    fun writeLong(
        field: SerialDescriptor,
        value: Int,
        fieldType: Long
    )

    fun writeDouble(field: SerialDescriptor, fieldType: Int, value: Double)

    fun writeList(field: SerialDescriptor, fieldType: Int, listValueType: SerializationStrategy<*>, arg: Any?)

    fun writeByte(field: SerialDescriptor, fieldType: Int, value: Byte)

    fun clear(col: SerialDescriptor)

    fun beginMessage(
        offset: SerialDescriptor,
        flags: Int
    ): MessageWriter

    fun writeBoolean(field: SerialDescriptor, fieldType: Int, fieldTypeWireCode: Boolean)

    fun writeString(field: SerialDescriptor, fieldType: Int, value: String)
}
