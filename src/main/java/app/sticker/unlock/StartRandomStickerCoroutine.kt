/*
 * Runs one random sticker draw: it emits loading, asks the gacha manager for a sticker and loops a
 * shake sound. It waits until at least ensureTime milliseconds have passed since the start, then
 * swaps to a fail or success sound and emits the matching state. Any exception is swallowed by the
 * outer runCatching, so the last emitted state stays in place.
 */
package app.sticker.unlock

import android.media.MediaPlayer
import android.os.SystemClock
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class StartRandomStickerCoroutine(private val viewModel: StickerUnlockViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        runCatching {
            viewModel.state.emit(StickerUnlockState.LoadingState)
            val startTime = SystemClock.elapsedRealtime()
            var unlockedSticker: GachaSticker? = GachaManagerImpl.nextUnlockedSticker(viewModel.firstFewValue)
            // first() suspends until the callback flow emits a player; a failure leaves
            // mediaPlayer null, so the later safe calls skip playback.
            viewModel.mediaPlayer = runCatching {
                callbackFlow<MediaPlayer> { playShakeSound(this) }.first()
            }.getOrNull()
            viewModel.mediaPlayer?.isLooping = true
            viewModel.mediaPlayer?.start()
            val ensureTime = viewModel.ensureTime
            // Elapsed includes the draw and the sound preparation; for example, ensureTime 3000
            // with 800 ms elapsed waits 2200 ms, while 3500 ms elapsed skips the wait.
            val elapsed = SystemClock.elapsedRealtime() - startTime
            if (unlockedSticker == null) {
                if (elapsed < ensureTime) {
                    delay(ensureTime - elapsed)
                }
                // The looping shake player is stopped and released before the result sound starts,
                // and cleared so that nothing reuses a released player.
                viewModel.mediaPlayer?.stop()
                viewModel.mediaPlayer?.release()
                viewModel.mediaPlayer = null
                runCatching {
                    callbackFlow<MediaPlayer> { playFailSound(this) }.first()
                }.getOrNull()?.start()
                viewModel.state.emit(StickerUnlockState.UnavailableState)
            } else {
                if (elapsed < ensureTime) {
                    delay(ensureTime - elapsed)
                }
                viewModel.mediaPlayer?.stop()
                viewModel.mediaPlayer?.release()
                viewModel.mediaPlayer = null
                runCatching {
                    callbackFlow<MediaPlayer> { PrepareSuccessSound().invoke(this) }.first()
                }.getOrNull()?.start()
                // The sticker is stored before SelectedState is emitted, so a collector reacting
                // to that state can already read it from the view model.
                viewModel.unlockedSticker = unlockedSticker
                viewModel.state.emit(StickerUnlockState.SelectedState(unlockedSticker))
            }
        }
    }
}
