/*
 * Passes a clicked row's item to the adapter's itemClickListener, read at click time; does nothing
 * if it is unset.
 */
package app.sticker.gachadetail

import android.view.View

class StickerClickListener(
    val adapter: GachaPackDetailFragment.StickerAdapter,
    val item: GachaStickerFeedItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.invoke(item)
    }
}
