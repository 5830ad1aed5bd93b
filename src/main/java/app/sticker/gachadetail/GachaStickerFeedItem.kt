/*
 * Wraps one gacha sticker as an entry for the sticker feed list.
 */
package app.sticker.gachadetail

import com.calrolin.gacha.GachaSticker

data class GachaStickerFeedItem(val gachaSticker: GachaSticker)
