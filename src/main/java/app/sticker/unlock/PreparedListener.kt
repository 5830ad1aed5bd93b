package app.sticker.unlock

import android.media.MediaPlayer
import kotlinx.coroutines.channels.ProducerScope

/** Hands the prepared player to the sound's flow. */
class PreparedListener(
    private val scope: ProducerScope<MediaPlayer>,
    private val mediaPlayer: MediaPlayer
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        // trySend never suspends in this callback; if the channel is closed or full, the send is
        // discarded.
        scope.trySend(mediaPlayer)
    }
}
