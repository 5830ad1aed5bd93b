/*
 * Parcelable group of stickers under one pack id. writeToParcel writes the id, then the sticker
 * count, then each sticker's fields; createFromParcel reads them back in that order, so the two
 * must change together.
 */
package com.calrolin.gacha

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GachaPack(
    val packId: String,
    val stickers: List<GachaSticker>
) : Parcelable {

    /**
     * Picks the first sticker flagged as the tray image, else the last sticker; an empty list
     * makes last() throw.
     */
    val traySticker
        get() = stickers.firstOrNull { it.isTrayImage } ?: stickers.last()

    /**
     * 是否含有有新解锁的贴纸
     */
    val isNewUnlock: Boolean
        get() = stickers.any { it.isNewUnlock }

    override fun describeContents() = 0

    override fun toString() = "$packId -> ${stickers.size}"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packId)
        out.writeInt(stickers.size)
        stickers.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<GachaPack> {
        override fun createFromParcel(parcel: Parcel): GachaPack {
            val packId = parcel.readString()!!
            val stickersSize = parcel.readInt()
            // The count written earlier sizes the list and bounds the loop, so exactly that many
            // stickers are read.
            val stickerList = ArrayList<GachaSticker>(stickersSize)
            for (i in 0 until stickersSize) {
                stickerList.add(GachaSticker.createFromParcel(parcel))
            }
            return GachaPack(packId, stickerList)
        }

        override fun newArray(size: Int) = arrayOfNulls<GachaPack>(size)
    }

}
