/*
 * Keeps the sticker adapter's set of new sticker ids in step with the unlock repository, redrawing
 * the whole list on each emission.
 */
package app.sticker.gachadetail

import app.main.UnlockRepository

internal class InitDataCollectCoroutine(private val fragment: GachaPackDetailFragment) {
    suspend fun run() {
        UnlockRepository.gachaStickers.collect { ids ->
            fragment.stickerAdapter.let {
                // Clearing first replaces the old set, so ids missing from the latest emission
                // lose their mark.
                it.newStickerIds.clear()
                it.newStickerIds += ids
                it.notifyDataSetChanged()
            }
        }
    }
}
