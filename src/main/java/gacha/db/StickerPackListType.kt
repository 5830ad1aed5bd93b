package gacha.db

import com.calrolin.gacha.StickerPack
import json.TypeReference

/**
 * Subclassing keeps List<StickerPack> available at runtime despite generic erasure.
 */
class StickerPackListType: TypeReference<List<StickerPack>>()
