package app.gacha.preview

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import com.applovin.exoplayer2.b.e0_2
import com.mbridge.msdk.out.MBNativeAdvancedHandler
import com.taltero.singleapp.samoyed.R
import ads.render.AdDisplayHelper
import app.viewbinding.PagerCardsBinding
import ad.model.AdData
import ui.AdLayouts
import app.AppContext
import app.util.DensityUtils

/** Body of GachaPreviewBottomSheet.showAd: puts the ad into the sheet's ad container. */
class ShowAdCoroutine(
    val sheet: GachaPreviewBottomSheet,
    val ad: AdData
) {
    fun run() {
        // Without a binding nothing is rendered and no state changes.
        val binding = sheet.binding ?: return
        val frame = binding.adLayout
        val inflater = LayoutInflater.from(sheet.context)
        val layoutResId = AdLayouts.layoutFor(ad)
        val layout = inflater.inflate(layoutResId, null)
        // adLayout.tag holds a running slide-in, set by SlideInAnimatorListener. It is cancelled
        // before the frame's content is replaced.
        if (frame.tag is Animator) {
            (frame.tag as Animator).cancel()
        }
        frame.removeAllViews()
        AdDisplayHelper.render(
            sheet.context,
            frame,
            layout,
            ad,
            sheet.placementId
        )
        // Calculate slide distance (half screen height + 130dp)
        val animDistance = DensityUtils.screenHeight(AppContext.appContext) / 2f + DensityUtils.dpToPx(
            130f
        )
        // hasPendingAd becomes true only when a slide-in ends. So only the first ad slides the
        // sheet up from animDistance below; later ads appear at once.
        if (!sheet.hasPendingAd) {
            // Start slide in animation
            sheet.dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.translationY =
                animDistance
            frame.post(
                e0_2(
                    8,
                    sheet,
                    ad
                )
            )
        } else {
            // Show immediately
            frame.tag = null
            // Resets the offset in case a cancelled slide-in left the sheet partway down.
            sheet.dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)?.translationY = 0f
            val adObject = ad.adObject
            // A Mintegral native ad is resumed only once the sheet is in place. On the animated
            // path this happens in onAnimationEnd.
            if (adObject is MBNativeAdvancedHandler) {
                adObject.onResume()
            }
        }
        binding.adContainer.visibility = View.VISIBLE
    }

    /**
     * Keeps the running slide-in in adLayout.tag so run() can cancel it, and finishes the sheet
     * state when it ends.
     */
    class SlideInAnimatorListener(
        val sheet: GachaPreviewBottomSheet,
        val binding: PagerCardsBinding,
        val targetView: View?,
        val ad: AdData?,
        val binding2: PagerCardsBinding
    ) : Animator.AnimatorListener {
        /**
         * Android calls onAnimationEnd after a cancel, so a cancelled slide-in still marks
         * hasPendingAd and resets the offset.
         */
        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
            binding2.adLayout.tag = animation
        }

        override fun onAnimationEnd(animation: Animator) {
            // From now on run() shows further ads without the slide-in.
            sheet.hasPendingAd = true
            binding.adLayout.tag = null
            targetView?.translationY = 0f
            if (ad != null) {
                val adObject = ad.adObject
                if (adObject is MBNativeAdvancedHandler) {
                    adObject.onResume()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
