package app.main

import app.flags.FeatureFlags
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.flow.MutableStateFlow

/** Ids of the newly unlocked stickers the user has not looked at yet, and of those whose reveal has played. */
object UnlockRepository {
    /** Persisted under "cacheNewStickers". */
    val gachaStickers = MutableStateFlow<List<String>>(emptyList())

    /** Persisted under "cacheNewAnimEndStickers". */
    val newAnimEndStickerIds: MutableList<String> = mutableListOf()

    /**
     * An id already in the list changes nothing and writes nothing. The ids are stored before the
     * flow updates, so collectors never see an unsaved list.
     */
    fun unlock(sticker: GachaSticker) {
        if (sticker.stickerId in gachaStickers.value) return
        val ids = gachaStickers.value + sticker.stickerId
        FeatureFlags.getInstance().putStringArray("cacheNewStickers", ids.toTypedArray())
        gachaStickers.value = ids
    }

    /** A sticker opened from a pack page is no longer new (as a click on the achievements page drops it). */
    fun updateSticker(sticker: GachaSticker) {
        // Removing an absent id still rewrites the same list.
        val ids = gachaStickers.value - sticker.stickerId
        FeatureFlags.getInstance().putStringArray("cacheNewStickers", ids.toTypedArray())
        gachaStickers.value = ids
    }
}
