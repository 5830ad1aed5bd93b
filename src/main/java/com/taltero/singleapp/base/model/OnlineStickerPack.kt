/*
 * Holds one online sticker pack and writes it to a Parcel field by field, nesting the author and
 * each sticker through their own parcel methods. CREATOR rebuilds the pack by reading the same
 * sequence back. JSON decoding comes from the serialization plugin, so only the Parcel path is
 * written by hand.
 */
package com.taltero.singleapp.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

/**
 * Serializable and Parcelable let one pack be decoded from JSON and passed in Android bundles, so every
 * property type must support both.
 */
@Serializable
data class OnlineStickerPack(
    val id: String,
    val authorInfo: AuthorInfo,
    val contentLang: Long,
    val shortId: String,
    val name: String,
    val downloadUrl: String,
    val identifier: String,
    val updateTime: Long,
    val anim: Long,
    val valid: Boolean?,
    val ipPack: String,
    val stickers: List<OnlinePackSticker>,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel; valid is a presence flag, then its value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The author is written inline with no presence marker, so the reader takes its fields
        // straight after id.
        authorInfo.writeToParcel(out, flags)
        out.writeLong(contentLang)
        out.writeString(shortId)
        out.writeString(name)
        out.writeString(downloadUrl)
        out.writeString(identifier)
        out.writeLong(updateTime)
        out.writeLong(anim)
        if (valid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (valid) 1 else 0)
        }
        out.writeString(ipPack)
        // The count goes first so the reader knows how many sticker records follow; an empty list
        // writes just 0.
        out.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnlineStickerPack> {
            // Arguments are read in constructor order, and each !! throws if a string slot holds
            // null. For valid, a 0 flag yields null; otherwise the next int gives true when it is
            // nonzero, so 1 then 0 gives false.
            override fun createFromParcel(parcel: Parcel) = OnlineStickerPack(
                parcel.readString()!!, AuthorInfo.CREATOR.createFromParcel(parcel), parcel.readLong(),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readLong(), parcel.readLong(), if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!, List(parcel.readInt()) { OnlinePackSticker.CREATOR.createFromParcel(parcel) },
            )
            override fun newArray(size: Int) = arrayOfNulls<OnlineStickerPack>(size)
        }
    }
}
