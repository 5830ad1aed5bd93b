/*
 * Builds a MediaPlayer for a bundled success sound from the app's assets, starts asynchronous
 * preparation and keeps the producer scope open, handing that scope to the prepared listener. The
 * caller collects the first player the flow emits.
 */
package app.sticker.unlock

import android.media.MediaPlayer
import app.AppContext
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PrepareSuccessSound {
    suspend fun invoke(scope: ProducerScope<MediaPlayer>) {
        val mediaPlayer = MediaPlayer()
        val afd = AppContext.appContext.assets.openFd("sound/sound_gacha_success.mp3")
        mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        // MediaPlayer leaves closing the descriptor to the caller, and closing it once
        // setDataSource returns is allowed.
        afd.close()
        mediaPlayer.setOnPreparedListener(PreparedListener(scope, mediaPlayer))
        mediaPlayer.prepareAsync()
        mediaPlayer.setOnCompletionListener(CompletionListener(mediaPlayer))
        // Keeps the flow open until its collector stops listening.
        scope.awaitClose { }
    }
}
