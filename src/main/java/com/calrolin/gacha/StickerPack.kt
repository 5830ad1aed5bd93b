/*
 * Pack parsed by Gson from the seed JSON; @Keep preserves field names.
 */
package com.calrolin.gacha

import androidx.annotation.Keep

@Keep
data class StickerPack(
    val identifier: String,
    val name: String,
    val trayImageFile: String,
    val stickers: List<Sticker>,
)
