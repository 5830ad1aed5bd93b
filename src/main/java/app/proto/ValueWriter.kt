package app.proto

import descriptor.FieldDescriptor
import elements.Field
import elements.RepeatedField
import strategy.Consumer
import strategy.ListFactory

interface ValueWriter {
    fun writeFloat(field: Field, fieldType: Int, value: Float)

    fun <T> writeObject(offset: FieldDescriptor, value: Int, fieldType: Consumer<in T>, mapEntryDescriptor: T)

    fun writeShort(offset: Field, value: Int, fieldType: Short)

    fun writeInt(
        field: Int,
        value: Int,
        descriptor: Field
    )

    fun writeChar(field: Field, fieldType: Int, value: Char)

    fun writeLong(
        field: FieldDescriptor,
        value: Int,
        fieldType: Long
    )

    fun writeDouble(field: Field, fieldType: Int, value: Double)

    fun writeList(field: RepeatedField, fieldType: Int, listValueType: ListFactory, arg: Any?)

    fun writeByte(field: Field, fieldType: Int, value: Byte)

    fun clear(col: FieldDescriptor)

    fun beginMessage(
        offset: Field,
        flags: Int
    ): MessageWriter

    fun writeBoolean(field: Field, fieldType: Int, fieldTypeWireCode: Boolean)

    fun writeString(field: FieldDescriptor, fieldType: Int, value: String)
}
