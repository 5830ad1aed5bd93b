/*
 * Parcelable sticker whose timestamps decide its state: a positive lastUnlockTime means it is
 * owned.
 */
package com.calrolin.gacha

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GachaSticker(
    val packId: String,
    val stickerId: String,
    val fileName: String,
    val isTrayImage: Boolean,
    var lastUnlockTime: Long = 0,
    var lastSendTime: Long = 0,
    var lastLookTime: Long = 0,
) : Parcelable {

    val assetsPath: String
        get() = "file:///android_asset/$fileName"

    val isGot: Boolean
        get() = lastUnlockTime > 0

    /**
     * True only when unlocked and not looked at since: unlock 100 and look 50 gives true, while
     * look 100 gives false.
     */
    val isNewUnlock: Boolean
        get() = lastUnlockTime > 0 && lastLookTime < lastUnlockTime

    override fun describeContents() = 0

    override fun toString(): String {
        return "$packId, $stickerId, $fileName, $lastSendTime, $lastUnlockTime"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packId)
        out.writeString(stickerId)
        out.writeString(fileName)
        // The boolean travels as an int, 1 or 0, and is read back as true for any nonzero value.
        out.writeInt(if (isTrayImage) 1 else 0)
        out.writeLong(lastUnlockTime)
        out.writeLong(lastSendTime)
        out.writeLong(lastLookTime)
    }

    companion object CREATOR : Parcelable.Creator<GachaSticker> {
        override fun createFromParcel(parcel: Parcel): GachaSticker {
            // Arguments are read in exactly the order writeToParcel writes them: three strings,
            // the flag, then the three times.
            return GachaSticker(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GachaSticker>(size)
    }

}
