/*
 * Plays the prepare sound the same way as the fail sound. The player starts and is sent in the
 * prepared callback, then resets and releases itself on completion.
 */
package app.sticker.unlock

import android.media.MediaPlayer
import app.AppContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun playShakeSound(
    scope: ProducerScope<MediaPlayer>
) {
    val mediaPlayer = MediaPlayer().apply {
        AppContext.appContext.assets.openFd("sound/sound_gacha_prepare.mp3").let { afd ->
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
        // trySend never suspends; if the channel is closed or full, the player is not delivered
        // but keeps playing.
        scope.trySend(mediaPlayer)
    }
    mediaPlayer.prepareAsync()
    mediaPlayer.setOnCompletionListener {
        it?.reset()
        it?.release()
    }
    scope.awaitClose {}
}
