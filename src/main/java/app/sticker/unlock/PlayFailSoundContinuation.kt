/*
 * Loads a bundled sound asset into a MediaPlayer and prepares it asynchronously. Once prepared,
 * the player starts and is sent to the producer's channel. When playback completes, the player
 * resets and releases itself.
 */
package app.sticker.unlock

import android.media.MediaPlayer
import app.AppContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun playFailSound(
    scope: ProducerScope<MediaPlayer>
) {
    val mediaPlayer = MediaPlayer().apply {
        AppContext.appContext.assets.openFd("sound/sound_gacha_fail.mp3").let { afd ->
            setDataSource(
                afd.fileDescriptor,
                afd.startOffset,
                afd.length
            )
            afd.close()
        }
    }
    mediaPlayer.setOnPreparedListener {
        mediaPlayer.start()
        scope.trySend(mediaPlayer)
    }
    mediaPlayer.prepareAsync()
    mediaPlayer.setOnCompletionListener {
        it?.reset()
        it?.release()
    }
    // Suspends until the collector closes the channel; the close block frees nothing.
    scope.awaitClose {}
}
