package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaPack
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.flow.FlowCollector

class GachaPackCollector<T>(private val collector: FlowCollector<List<GachaPack>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Packs appear in first-seen packId order with stickers in upstream order; an empty list
        // emits no packs.
        collector.emit(
            @Suppress("UNCHECKED_CAST")
            (value as List<EntrySticker>).groupBy { s -> s.packId }.map { e1 ->
                GachaPack(
                    e1.key,
                    e1.value.map { s -> GachaStickerMapper.toGachaSticker(s) }
                )
            }

        )
    }
}
