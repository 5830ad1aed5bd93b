/*
 * Turns each list of sticker rows from upstream into a list of packs. Rows are grouped by packId,
 * each group becomes one GachaPack of mapped stickers, and the result goes to the wrapped
 * collector.
 */
package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaPack
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.flow.FlowCollector

class GachaPackCollector<T>(private val collector: FlowCollector<List<GachaPack>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // groupBy keeps packs in the order their packId first appears and keeps row order inside a
        // pack, so an empty list emits no packs.
        collector.emit(
            @Suppress("UNCHECKED_CAST")
            (value as List<EntrySticker>).groupBy { entry -> entry.packId }.map { pack ->
                GachaPack(
                    pack.key,
                    pack.value.map { entry -> GachaStickerMapper.toGachaSticker(entry) }
                )
            }

        )
    }
}
