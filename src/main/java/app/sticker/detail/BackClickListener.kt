package app.sticker.detail

import android.view.View

/** The back button of the sticker detail page closes the page. */
class BackClickListener(val fragment: StickerDetailFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Finishes the whole activity; kind plays no part here.
        fragment.requireActivity().finish()
    }
}
