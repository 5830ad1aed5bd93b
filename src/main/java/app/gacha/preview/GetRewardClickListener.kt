/*
 * Handles clicks on the sheet's reward button. Type 0 logs a click, looks up the "gtr1" ad
 * placement and opens a loading dialog owned by the sheet. It then registers the sheet's ad
 * listener and either renders a cached ad at once or starts an asynchronous load. Any other type
 * only dismisses the sheet. The sheet's loadingDialog and adListener fields are shared state that
 * each click replaces and re-registers.
 */
package app.gacha.preview

import ad.manager.AdManager
import ads.render.AdDisplayHelper
import android.view.View
import android.widget.Toast
import app.AppContext
import com.taltero.singleapp.samoyed.R
import app.main.LoadingDialogFragment
import app.util.AdPlacementUtil
import app.util.ToastUtil

class GetRewardClickListener(
    val sheet: GachaPreviewBottomSheet,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                AdPlacementUtil.logEvent(
                    "SPreview",
                    "GetThis",
                    "Click"
                )
                val adInfo = AdPlacementUtil.getAdInfo("gtr1")
                // With no ad info for the placement, a long toast is shown and the method returns:
                // no dialog is opened and no listener is registered.
                if (adInfo == null) {
                    ToastUtil.show(
                        AppContext.appContext,
                        Toast.LENGTH_LONG,
                        AppContext.appContext.getString(R.string.ad_load_failed)
                    )
                    return
                }
                // A dialog left over from an earlier click is dismissed first, so
                // sheet.loadingDialog tracks only the newest one.
                sheet.loadingDialog?.dismissAllowingStateLoss()
                val loadingDialogFragment = LoadingDialogFragment()
                sheet.loadingDialog = loadingDialogFragment
                // ClearPendingAction(sheet) runs when this loading dialog is dismissed.
                loadingDialogFragment.onDismissCallback = ClearPendingAction(sheet)
                loadingDialogFragment.show(
                    sheet.childFragmentManager,
                    "load_reward"
                )
                val cachedAd =
                    AdManager.instance.getCachedAd(adInfo, true)
                // Removing before adding keeps repeated clicks from registering the same
                // adListener more than once.
                AdManager.instance.removeListener(
                    sheet.adListener
                )
                AdManager.instance.addListener(
                    adInfo,
                    sheet.adListener
                )
                val activity = sheet.activity
                // 已有缓存广告且页面仍在时直接展示，否则重新加载
                if (cachedAd != null &&
                    activity != null
                ) {
                    // The loading dialog is closed right before rendering, because nothing is
                    // loaded on this path.
                    sheet.loadingDialog?.dismissAllowingStateLoss()
                    AdDisplayHelper.renderInActivity(
                        activity,
                        cachedAd,
                        "gtr1"
                    )
                } else {
                    // On this path the method leaves the loading dialog open while the load runs.
                    AdManager.instance
                        .loadAdAsync(
                            adInfo,
                            false,
                            null
                        )
                }
            }
            else -> {
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
