/*
 * Serves as the sticker feed's click callback: each tapped item opens a preview of its sticker,
 * launched in the fragment's view lifecycle scope.
 */
package app.sticker.gachadetail

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class FeedItemClickHandler(private val fragment: GachaPackDetailFragment) :
    (GachaStickerFeedItem) -> Unit {

    override fun invoke(item: GachaStickerFeedItem) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showPreview(item.gachaSticker)
        }
    }
}
