/*
 * Maps each list emitted upstream to stickers one for one, keeping order, and forwards the mapped
 * list to the wrapped collector.
 */
package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.flow.FlowCollector

class GachaStickerCollector<T>(private val collector: FlowCollector<List<GachaSticker>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as List<EntrySticker>).map { GachaStickerMapper.toGachaSticker(it) })
    }
}
