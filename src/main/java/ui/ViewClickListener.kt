/*
 * Handles clicks for several views, choosing the action by kind: closing an ad dialog, finishing
 * an activity, running a guide view's confirm callback, or starting sticker sharing. Kinds 0 to 4
 * match explicitly; any other value is treated as StickerDetailFragment, and a mismatched target
 * fails the cast.
 */
package ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.sticker.detail.ShareStickerCoroutine
import app.sticker.detail.StickerDetailFragment
import app.sticker.unlock.StickerUnlockFragment
import com.calrolin.derivative.webview.WebViewActivity
import com.taltero.singleapp.base.main.guide.GuideAchieveStickerView
import com.taltero.singleapp.base.main.guide.GuidePackStickerView
import analytics.AnalyticsUtil
import kotlinx.coroutines.launch

/** Click listener shared by several views and screens; [kind] selects the action. */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as AdDialogFragment).close()
            }

            1 -> {
                (target as WebViewActivity).finish()
            }

            2 -> {
                val guide = target as GuideAchieveStickerView
                // With no callback set the click is ignored; kind 3 behaves the same for
                // GuidePackStickerView.
                val onConfirm: Function0<Unit> = guide.onConfirm ?: return
                onConfirm.invoke()
            }

            3 -> {
                val guide = target as GuidePackStickerView
                val onConfirm: Function0<Unit> = guide.onConfirm ?: return
                onConfirm.invoke()
            }

            4 -> {
                val fragment = target as StickerUnlockFragment
                // The event is logged before the activity finishes.
                AnalyticsUtil.logEvent("UnlockSticker_Fail_Try_Click")
                fragment.requireActivity().finish()
            }

            else -> {
                val fragment = target as StickerDetailFragment
                AnalyticsUtil.logEvent("StickerDetail_Send_Click")
                // Sharing runs in the view lifecycle scope, so it is cancelled when the fragment's
                // view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    ShareStickerCoroutine(fragment).share()
                }
            }
        }
    }
}
