package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Order and count follow upstream; an empty upstream list emits an empty list.
 */
class StickersByUnlockFlow(private val upstream: Flow<List<EntrySticker>>): Flow<List<GachaSticker>> {
    override suspend fun collect(collector: FlowCollector<List<GachaSticker>>) {
        upstream.collect(StickersByUnlockCollector(collector))
    }
}
