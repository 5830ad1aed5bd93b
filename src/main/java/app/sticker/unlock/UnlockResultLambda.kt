/*
 * Ends the unlock flow: records the view model's unlocked sticker, returns it with a "check" flag
 * as RESULT_OK, or just closes when no sticker was unlocked.
 */
package app.sticker.unlock

import android.app.Activity
import android.content.Intent
import com.calrolin.gacha.GachaSticker

import app.main.UnlockRepository

class UnlockResultLambda(private val fragment: StickerUnlockFragment) {


    suspend operator fun invoke() {
        // With no sticker, no result is set, so the caller gets the activity's default result.
        val sticker: GachaSticker = fragment.viewModel.unlockedSticker ?: run {
            fragment.requireActivity().finish()
            return
        }
        UnlockRepository.unlock(sticker)
        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtra("sticker", sticker)
            intent.putExtra("check", true)
            activity.setResult(Activity.RESULT_OK, intent)
        }
        fragment.requireActivity().finish()
    }
}
