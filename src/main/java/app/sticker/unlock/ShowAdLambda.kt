package app.sticker.unlock

import android.view.LayoutInflater
import android.view.View

import ad.model.AdData
import ui.AdLayouts
import ads.render.AdDisplayHelper

class ShowAdLambda(private val fragment: StickerUnlockFragment, private val adResult: AdData) {

    operator fun invoke() {
        // Does nothing once the view is gone.
        val fragmentStickerUnlockBinding = fragment.binding ?: return
        // Inflated without a parent; render receives the container and the view separately.
        val inflate = LayoutInflater.from(fragment.context).inflate(AdLayouts.layoutFor(adResult), null)
        // Earlier ad views are removed so only this one is shown, and the placeholder is hidden in
        // its place.
        fragmentStickerUnlockBinding.adView.removeAllViews()

        fragmentStickerUnlockBinding.adPlaceholder.visibility = View.GONE
        fragmentStickerUnlockBinding.adView.visibility = View.VISIBLE
        AdDisplayHelper.render(
            fragment.context,
            fragmentStickerUnlockBinding.adView,
            inflate,
            adResult,
            fragment.adPlacement
        )
    }
}
