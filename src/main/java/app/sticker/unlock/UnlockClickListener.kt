/*
 * Handles a tap on the premium unlock button. When the button is tagged "check", the sticker is
 * unlocked at once and the activity closes. Otherwise a rewarded ad for placement "gpr1" is shown
 * from cache or requested, behind a loading dialog held in fragment.dialog, with the fragment's
 * rewardedAdListener registered for that ad.
 */
package app.sticker.unlock

import android.view.View
import android.widget.Toast
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.samoyed.R

import app.main.LoadingDialogFragment
import ad.manager.AdManager
import ad.model.AdInfo
import ads.render.AdDisplayHelper
import app.util.AdPlacementUtil
import app.util.ToastUtil
import app.AppContext

class UnlockClickListener(
    private val fragment: StickerUnlockFragment,
    private val sticker: GachaSticker
) : View.OnClickListener {
    override fun onClick(v: View) {
        AdPlacementUtil.logEvent("UnlockSticker", "Premium", "Unlock", "Click")
        // The tag is compared with equals, so a null tag or any other value takes the ad path.
        if (fragment.binding?.premiumUnlockButton?.tag == "check") {
            AdPlacementUtil.logEventWithParams("UnlockSticker", mapOf("portal" to "premium"), "Check", "Click")
            GachaManagerImpl.unlockSticker(sticker)
            fragment.requireActivity().finish()
        } else {
            val adInfo: AdInfo? = AdPlacementUtil.getAdInfo("gpr1")
            if (adInfo == null) {
                ToastUtil.show(
                    AppContext.appContext,
                    Toast.LENGTH_LONG,
                    AppContext.appContext.getString(R.string.ad_load_failed)
                )
            } else {
                // Only one dialog is tracked. The old one is dismissed before the loading dialog
                // takes its place, and the callback clears the field once that dialog is
                // dismissed.
                fragment.dialog?.dismissAllowingStateLoss()
                val loadingDialog = LoadingDialogFragment()
                fragment.dialog = loadingDialog
                loadingDialog.onDismissCallback = { fragment.dialog = null }
                loadingDialog.show(fragment.childFragmentManager, "load_reward")
                val cachedAd = AdManager.instance.getCachedAd(adInfo, true)
                // The listener is removed before it is added for this adInfo, so repeated taps
                // start again from a single registration.
                AdManager.instance.removeListener(fragment.rewardedAdListener)
                AdManager.instance.addListener(adInfo, fragment.rewardedAdListener)
                val activity = fragment.activity
                // A cached ad is shown at once and the loading dialog is closed. With no cached ad
                // or no attached activity, a load is started and nothing here waits for it.
                if (cachedAd != null && activity != null) {
                    fragment.dialog?.dismissAllowingStateLoss()
                    AdDisplayHelper.renderInActivity(
                        activity,
                        cachedAd,
                        "gpr1"
                    )
                } else {
                    AdManager.instance.loadAdAsync(adInfo, false, null)
                }

            }
        }
    }
}
