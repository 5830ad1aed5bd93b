/*
 * Handles a click on the unlock success check. It logs analytics and ad events, stores a feature
 * flag and hides the guide view. Then, in the view lifecycle scope, it unlocks the view model's
 * sticker, returns it as the activity result and finishes the activity.
 */
package app.sticker.unlock

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AdPlacementUtil
import app.main.UnlockRepository
import app.flags.FeatureFlags
import app.viewbinding.FragmentStickerUnlockBinding
import analytics.AnalyticsUtil
import kotlinx.coroutines.launch

internal class SuccessClickAction(
    private val binding: FragmentStickerUnlockBinding,
    private val fragment: StickerUnlockFragment,
) {
    operator fun invoke() {
        AnalyticsUtil.logEvent("Guide_Unlock_Follow_Click")
        AdPlacementUtil.logEvent(
            "UnlockSticker",
            "Succ",
            "Check",
            "Click"
        )
        FeatureFlags.getInstance().put("guide_unlock_success", true)
        binding.guideView.visibility = View.GONE
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val sticker = fragment.viewModel.unlockedSticker
            // With no unlocked sticker, the activity finishes without unlocking or setting a
            // result.
            if (sticker == null) {
                fragment.requireActivity().finish()
                return@launch
            }
            UnlockRepository.unlock(sticker)
            // The result carries the sticker and a check flag, and is set only while the fragment
            // is attached.
            fragment.activity?.let { activity ->
                activity.setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("sticker", sticker)
                    putExtra("check", true)
                })
            }
            fragment.requireActivity().finish()
        }
    }
}
