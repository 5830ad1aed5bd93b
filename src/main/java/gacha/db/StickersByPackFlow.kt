package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream list element by element, so the upstream order is kept unchanged.
 */
class StickersByPackFlow(private val upstream: Flow<List<EntrySticker>>): Flow<List<GachaSticker>> {
    override suspend fun collect(collector: FlowCollector<List<GachaSticker>>) {
        upstream.collect(StickersByPackCollector(collector))
    }
}
