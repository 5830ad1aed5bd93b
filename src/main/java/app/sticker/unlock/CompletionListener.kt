package app.sticker.unlock

import android.media.MediaPlayer

/** Frees the player once its sound has played. */
class CompletionListener(private val mediaPlayer: MediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        mediaPlayer.reset()
        // Released after reset; the player must not be used afterwards.
        mediaPlayer.release()
    }
}
