/*
 * Room database at schema version 1 holding EntrySticker rows and exposing StickerDao; the
 * companion holds a nullable shared instance.
 */
package com.calrolin.gacha

import androidx.room.Database
import androidx.room.RoomDatabase
import gacha.db.StickerDao

@Database(
    entities = [EntrySticker::class],
    version = 1
)
internal abstract class GachaDatabase : RoomDatabase() {

    abstract fun getStickerDao(): StickerDao

    companion object {
        var instance: GachaDatabase? = null
    }

}
