/*
 * Copies an EntrySticker into a GachaSticker field by field; all seven values pass unchanged, so a
 * field added to either type needs a line here.
 */
package com.calrolin.gacha

object GachaStickerMapper {

    fun toGachaSticker(sticker: EntrySticker): GachaSticker {
        return GachaSticker(
            packId = sticker.packId,
            stickerId = sticker.stickerId,
            fileName = sticker.fileName,
            isTrayImage = sticker.isTrayImage,
            lastUnlockTime = sticker.lastUnlockTime,
            lastSendTime = sticker.lastSendTime,
            lastLookTime = sticker.lastLookTime
        )
    }
}
