package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaStickerMapper
import kotlinx.coroutines.flow.FlowCollector

class StickersByUnlockCollector<T>(private val collector: FlowCollector<List<GachaSticker>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Mapping runs on the collecting coroutine, once for every list the upstream emits.
        @Suppress("UNCHECKED_CAST")
        collector.emit((value as List<EntrySticker>).map { GachaStickerMapper.toGachaSticker(it) })
    }
}
