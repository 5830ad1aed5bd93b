/*
 * Holds one sticker of a pack: an id, an optional thumbnail string and an original string. It can
 * be passed through a Parcel or through kotlinx serialization. Only thumb may be null, and
 * equality and hashing compare all three fields.
 */
package com.taltero.singleapp.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class OnlinePackSticker(
    val id: String,
    val thumb: String?,
    val original: String,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The field order here is the contract with createFromParcel, so reordering one side alone
     * would swap the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(thumb)
        out.writeString(original)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnlinePackSticker> {
            // Only the middle string may come back null, and id and original are forced with !!,
            // so a null in either position throws.
            override fun createFromParcel(parcel: Parcel) =
                OnlinePackSticker(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<OnlinePackSticker>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is OnlinePackSticker) return false

        if (id != other.id) {
            return false
        }
        if (thumb != other.thumb) {
            return false
        }
        if (original != other.original) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null thumb counts as 0, so two stickers that differ only by a null thumb versus an
        // equal-hash thumb hash alike but still fail equals.
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + original.hashCode()
        return result
    }
}
