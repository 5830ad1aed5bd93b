package app.sticker.unlock

import android.os.SystemClock
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.delay

suspend fun StickerUnlockViewModel.pickPremiumSticker() {
    // Any exception is swallowed, and state keeps whatever value it last had.
    runCatching {
        state.value = StickerUnlockState.LoadingState
        val startTime = SystemClock.elapsedRealtime()
        val sticker: GachaSticker? = GachaManagerImpl.dao().getLockedStickers().randomOrNull()
            ?.let { GachaStickerMapper.toGachaSticker(it) }
        // keep the loading state visible for at least the minimum duration
        val elapsed = SystemClock.elapsedRealtime() - startTime
        if (elapsed < ensureTime) {
            // For example, with ensureTime 1000 and a 300 ms pick, this waits 700 ms more.
            delay(ensureTime - elapsed)
        }
        if (sticker == null) {
            state.value = StickerUnlockState.UnavailableState
        } else {
            // These are set only on success, so an empty entry list leaves earlier values
            // untouched.
            pendingSticker = sticker
            unlockedSticker = sticker
            state.value = StickerUnlockState.AvailableState(sticker)
        }
    }
}
