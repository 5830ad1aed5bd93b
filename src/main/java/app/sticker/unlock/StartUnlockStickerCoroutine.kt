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
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Measured right after the start, so t is near zero and the delay is about the whole
            // ensureTime.
            val t = SystemClock.elapsedRealtime() - elapsedRealtime
            val ensureTime = viewModel.ensureTime
            if (t < ensureTime) {
                delay(ensureTime - t)
            }
            viewModel.unlockedSticker = sticker
            viewModel.state.emit(StickerUnlockState.SelectedState(sticker))
        }
    }
}
