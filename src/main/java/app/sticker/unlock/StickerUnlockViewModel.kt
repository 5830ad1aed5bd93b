/*
 * Holds the sticker unlock screen's state: a state flow, the chosen sticker and the shake sound
 * player, plus two values fixed at construction. ensureTime is the minimum loading time in
 * milliseconds. firstFewValue is taken from a queue in RandomCardPool that is shared under its
 * lock.
 */
package app.sticker.unlock

import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import app.remoteconfig.ConfigReader
import com.calrolin.gacha.GachaSticker
import app.remoteconfig.AppRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import pool.RandomCardPool

class StickerUnlockViewModel : ViewModel() {
    var pendingSticker: GachaSticker? = null
    var unlockedSticker: GachaSticker? = null
    val state: MutableStateFlow<StickerUnlockState> = MutableStateFlow(StickerUnlockState.LoadingState)

    val ensureTime: Long
    val firstFewValue: Int
    var mediaPlayer: MediaPlayer? = null

    init {
        val adConfig2 = AppRemoteConfig.getInstance()
        // Falls back to 3000 ms when reading the remote value throws.
        ensureTime = try {
            ConfigReader.getLong(adConfig2.remoteConfig, "unlock_ensure_time")
        } catch (e: Exception) {
            3000L
        }
        // The comma-separated list is loaded once; each view model consumes its first entry.
        firstFewValue = synchronized(RandomCardPool.lock) {
            // The lock keeps the load check and the removal together across view models; for
            // example, config "5,10" gives 5 to the first view model, 10 to the second and -1
            // after that.
            if (RandomCardPool.firstFewTimes == null) {
                try {
                    val holder = FirebaseRemoteConfig.getInstance()
                    val value = ConfigReader.getString(holder, "gacha_first_few_time")
                    if (!value.isNullOrBlank()) {
                        // A non-numeric entry makes toInt throw before the assignment, so the
                        // whole list is dropped.
                        RandomCardPool.firstFewTimes = value.split(",").map { it.toInt() }.toMutableList()
                    }
                } catch (e: Throwable) {
                }
                // An empty list, not null, marks the config as loaded, so a missing or bad value
                // is never read again.
                if (RandomCardPool.firstFewTimes == null) {
                    RandomCardPool.firstFewTimes = ArrayList()
                }
            }
            // Stays -1 whenever the queue is empty.
            var first = -1
            if (!RandomCardPool.firstFewTimes.isNullOrEmpty()) {
                RandomCardPool.firstFewTimes?.let { first = it.removeAt(0) }
            }
            first
        }
    }
}
