/*
 * Room row for table lib_entry_gacha, keyed by packId and stickerId together; the three time
 * fields default to zero.
 */
package com.calrolin.gacha

import androidx.annotation.Keep
import androidx.room.Entity

@Keep
@Entity(
    tableName = "lib_entry_gacha",
    primaryKeys = ["packId", "stickerId"]
)
data class EntrySticker(
    var packId: String,
    var stickerId: String,
    var sortId: Long,
    val fileName: String,
    val isTrayImage: Boolean,
    var lastUnlockTime: Long = 0,
    var lastSendTime: Long = 0,
    var lastLookTime: Long = 0,
)
