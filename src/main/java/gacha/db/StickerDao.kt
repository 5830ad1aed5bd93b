/*
 * Room queries over lib_entry_gacha, where a positive lastUnlockTime marks a sticker as unlocked
 * and the timestamps set the sort order. The Flow queries re-emit when the table changes, while
 * the other calls run on the calling thread and return their result directly.
 */
package gacha.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrolin.gacha.EntrySticker
import kotlinx.coroutines.flow.Flow

@Dao
interface StickerDao {
    @Query("SELECT * FROM lib_entry_gacha WHERE packId = :packId ORDER BY sortId")
    fun getStickersByPackFlow(packId: String): Flow<List<EntrySticker>>

    /**
     * Returns null when no row has this packId and stickerId pair, which is the key every
     * per-sticker update here also uses.
     */
    @Query("SELECT * FROM lib_entry_gacha WHERE packId = :packId AND stickerId = :stickerId")
    fun getSticker(packId: String, stickerId: String): EntrySticker?

    @Query("SELECT EXISTS(SELECT * FROM lib_entry_gacha LIMIT 1)")
    fun hasAnySticker(): Boolean

    /**
     * Here only an exact zero counts as locked, while getLockedList and countLocked also include
     * negative values.
     */
    @Query("SELECT * FROM lib_entry_gacha WHERE lastUnlockTime == 0 ORDER BY sortId")
    fun getLockedStickers(): ArrayList<EntrySticker>

    @Query("SELECT * FROM lib_entry_gacha WHERE lastUnlockTime > 0 ORDER BY lastUnlockTime DESC")
    fun getUnlockedFlow(): Flow<List<EntrySticker>>

    /**
     * Only stickers with both timestamps positive are returned, most recently sent first.
     */
    @Query("SELECT * FROM lib_entry_gacha WHERE lastUnlockTime > 0 AND lastSendTime > 0 ORDER BY lastSendTime DESC")
    fun getSentUnlockedFlow(): Flow<List<EntrySticker>>

    /**
     * Sorting DESC puts zero before any negative unlock time.
     */
    @Query("SELECT * FROM lib_entry_gacha WHERE lastUnlockTime <= 0 ORDER BY lastUnlockTime DESC")
    fun getLockedList(): ArrayList<EntrySticker>

    @Query("SELECT COUNT(*) FROM lib_entry_gacha WHERE lastUnlockTime > 0")
    fun countUnlocked(): Int

    @Query("SELECT COUNT(*) FROM lib_entry_gacha WHERE lastUnlockTime <= 0")
    fun countLocked(): Int

    @Query("SELECT * FROM lib_entry_gacha")
    fun getAllStickersFlow(): Flow<List<EntrySticker>>

    @Insert
    fun insertAll(stickers: List<EntrySticker>)

    /**
     * Unconditional, so writing zero or less makes the sticker count as locked again in the
     * queries above.
     */
    @Query("UPDATE lib_entry_gacha SET lastUnlockTime = :lastUnlockTime WHERE packId = :packId AND stickerId = :stickerId")
    fun updateUnlockTime(packId: String, lastUnlockTime: Long, stickerId: String)

    @Query("UPDATE lib_entry_gacha SET lastSendTime = :lastSendTime WHERE packId = :packId AND stickerId = :stickerId")
    fun updateSendTime(packId: String, lastSendTime: Long, stickerId: String)

    /**
     * Locked stickers are left unchanged because the update requires a positive lastUnlockTime.
     */
    @Query("UPDATE lib_entry_gacha SET lastLookTime = :lastLookTime WHERE packId = :packId AND stickerId = :stickerId AND lastUnlockTime > 0")
    fun updateLookTime(packId: String, lastLookTime: Long, stickerId: String)

    /**
     * Marks every unlocked sticker in the pack at once. Note that the time comes before packId
     * here, unlike in the per-sticker updates.
     */
    @Query("UPDATE lib_entry_gacha SET lastLookTime = :lastLookTime WHERE packId = :packId AND lastUnlockTime > 0")
    fun updateLookTimeUnlocked(lastLookTime: Long, packId: String)

    @Query("SELECT COUNT(*) FROM lib_entry_gacha")
    fun getCount(): Int
}
