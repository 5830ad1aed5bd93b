package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.flow.FlowCollector

class StickersByPackCollector<T>(private val collector: FlowCollector<List<GachaSticker>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only List; a non-EntrySticker element fails during mapping.
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as List<EntrySticker>).map { GachaStickerMapper.toGachaSticker(it) })
    }
}
