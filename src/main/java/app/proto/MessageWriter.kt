package app.proto

import descriptor.FieldDescriptor
import modules.Builder
import strategy.Consumer

interface MessageWriter {
    fun writeLong(value: Long)

    fun writeByte(value: Byte)

    fun <T> writeObject(elem: Consumer<in T>, valueRef: T)

    fun beginMessage2(offset: FieldDescriptor): ValueWriter

    fun beginNested(field: FieldDescriptor): MessageWriter

    fun writeShort(value: Short)

    fun finish()

    fun writeFloat(value: Float)

    fun writeInt(value: Int)

    fun getDescriptor(): Builder

    fun writeChar(value: Char)

    fun writeBoolean(value: Boolean)

    fun writeString(valueRef: String)

    fun writeTag(field: FieldDescriptor, key: Int)

    fun beginMessage(offset: FieldDescriptor): ValueWriter

    fun writeDouble(stream: Double)

    fun end()
}
