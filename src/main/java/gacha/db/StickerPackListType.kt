/*
 * Captures the full List<StickerPack> type for Gson, which erasure would otherwise lose.
 */
package gacha.db

import com.calrolin.gacha.StickerPack
import com.google.gson.reflect.TypeToken

class StickerPackListType: TypeToken<List<StickerPack>>()
