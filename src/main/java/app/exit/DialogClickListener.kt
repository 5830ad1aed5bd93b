/*
 * One click listener class serves several dialogs and pages. kind picks the action and the type
 * that target is cast to. A kind with no branch does nothing, and a target of the wrong type
 * throws ClassCastException. Kind 3 dismisses a reward dialog, 5 finishes the fragment's activity,
 * 8 runs the "ngr1" rewarded-ad flow, and 10 opens feedback.
 */
package app.exit

import android.content.Intent
import android.view.View
import ad.manager.AdManager
import ads.render.AdDisplayHelper
import app.main.GetRewardDialog
import app.main.LoadingDialogFragment
import app.push.gacha.PushGotStickerDialog
import app.push.gacha.ResetDialogAction
import app.settings.SettingsFragment
import app.util.AdPlacementUtil
import com.taltero.singleapp.base.main.feedback.FeedbackEditActivity
import com.taltero.singleapp.base.main.pack.PackDetailFragment

/** Click listener shared by several dialogs and pages; [kind] selects the action and the target's type. */
class DialogClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> (target as GetRewardDialog).dismissAllowingStateLoss()

            5 -> (target as PackDetailFragment).requireActivity().finish()

            8 -> {
                val dialog = target as PushGotStickerDialog
                // Once the "ngr1" reward has unlocked the stickers the button only closes.
                if (v.tag == true) {
                    dialog.dismissAllowingStateLoss()
                    return
                }
                // Without an "ngr1" placement the click does nothing.
                val adInfo = AdPlacementUtil.getAdInfo("ngr1") ?: return
                // Any earlier loading dialog is dismissed first, so repeated clicks do not stack
                // spinners.
                dialog.loadingDialog?.dismissAllowingStateLoss()
                val loading = LoadingDialogFragment()
                loading.onDismissCallback = ResetDialogAction(dialog)
                dialog.loadingDialog = loading
                loading.show(dialog.childFragmentManager, "load_reward")
                // The listener is registered before the cache check and the load, so a load that
                // finishes quickly still reaches the dialog.
                AdManager.instance.addListener(adInfo, dialog.adListener)
                // A cached ad shows at once; otherwise adListener shows the one loaded now.
                val ad = AdManager.instance.getCachedAd(adInfo, true)
                if (ad != null) {
                    loading.dismissAllowingStateLoss()
                    AdDisplayHelper.renderInActivity(dialog.requireActivity(), ad, "ngr1")
                } else {
                    AdManager.instance.loadAdAsync(adInfo, false, null)
                }
            }

            10 -> {
                val fragment = target as SettingsFragment
                // The event is logged before the activity starts, so it is sent even if the start
                // throws.
                AdPlacementUtil.logEvent("Settings", "Feedback", "Click")
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackEditActivity::class.java))
            }
        }
    }
}
