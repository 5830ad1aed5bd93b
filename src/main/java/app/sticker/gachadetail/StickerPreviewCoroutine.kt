/*
 * Opens a preview bottom sheet for a sticker inside the parent fragment. It first calls
 * UnlockRepository.updateSticker, then continues only when the parent implements the sheet's
 * Listener. A "preview" fragment found by tag is removed with commitNow, and the click is logged
 * as unlock, lock or History. A new sheet is then shown under the same tag.
 */
package app.sticker.gachadetail

import app.gacha.preview.GachaPreviewBottomSheet
import app.main.UnlockRepository
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaSticker

suspend fun GachaPackDetailFragment.showPreview(sticker: GachaSticker) {
    val parent = parentFragment
    UnlockRepository.updateSticker(sticker)
    if (parent is GachaPreviewBottomSheet.Listener) {
        childFragmentManager.findFragmentByTag("preview")?.let {
            parent.childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        pack?.run {
            AdPlacementUtil.logEventWithParams("Home", mapOf("portal" to if (sticker.isGot) "unlock" else "lock"), "StickerList", "Item", "Click")
        } ?: run {
            AdPlacementUtil.logEvent("Home", "History", "Item", "Click")
        }
        GachaPreviewBottomSheet.newInstance(
            sticker,
            fromHistory = pack == null
        ).apply {
            listener = parent
        }.show(parent.childFragmentManager, "preview")
    }
}
