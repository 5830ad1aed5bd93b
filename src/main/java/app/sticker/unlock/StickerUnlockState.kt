/*
 * Screen states of the sticker unlock flow; only the available and selected states carry a
 * sticker.
 */
package app.sticker.unlock

import com.calrolin.gacha.GachaSticker

sealed class StickerUnlockState {
    object LoadingState : StickerUnlockState()
    class AvailableState(val sticker: GachaSticker) : StickerUnlockState()
    object UnavailableState : StickerUnlockState()
    class SelectedState(val sticker: GachaSticker) : StickerUnlockState()
}
