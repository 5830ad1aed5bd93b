package app.sticker.detail

import ad.model.AdData
import ads.render.AdDisplayHelper
import android.view.View
import kotlinx.coroutines.CoroutineScope

/** Shows the loaded sdb1 ad on the sticker detail page in place of its placeholder. */
class ShowAdBlock(val fragment: StickerDetailFragment, val ad: AdData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing once the view is gone, so an ad that arrives late is dropped.
        val binding = fragment.binding ?: return
        binding.adPlaceholder.visibility = View.GONE
        binding.adContainer.visibility = View.VISIBLE
        AdDisplayHelper.renderInView(binding.adView, ad)
    }
}
