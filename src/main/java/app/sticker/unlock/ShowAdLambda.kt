/*
 * Puts one ad into the unlock fragment's ad container: inflates the layout chosen for the ad,
 * hides the placeholder, shows the container and lets AdDisplayHelper draw into it.
 */
package app.sticker.unlock

import android.view.LayoutInflater
import android.view.View

import ad.model.AdData
import ui.AdLayouts
import ads.render.AdDisplayHelper

class ShowAdLambda(private val fragment: StickerUnlockFragment, private val ad: AdData) {

    operator fun invoke() {
        // Without a binding the view is gone, and the call does nothing.
        val binding = fragment.binding ?: return
        val layout = LayoutInflater.from(fragment.context).inflate(AdLayouts.layoutFor(ad), null)
        binding.adView.removeAllViews()

        binding.adPlaceholder.visibility = View.GONE
        binding.adView.visibility = View.VISIBLE
        AdDisplayHelper.render(
            fragment.context,
            binding.adView,
            layout,
            ad,
            fragment.adPlacement
        )
    }
}
