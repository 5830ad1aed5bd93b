package app.sticker.unlock

import android.os.SystemClock
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StartUnlockStickerCoroutine(
    private val viewModel: StickerUnlockViewModel,
    private val sticker: GachaSticker
) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            viewModel.state.emit(StickerUnlockState.LoadingState)
            val startTime = SystemClock.elapsedRealtime()
            // Measured right after the start, so elapsed is near zero and the delay is about the whole
            // ensureTime.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            val ensureTime = viewModel.ensureTime
            if (elapsed < ensureTime) {
                delay(ensureTime - elapsed)
            }
            viewModel.unlockedSticker = sticker
            viewModel.state.emit(StickerUnlockState.SelectedState(sticker))
        }
    }
}
