/*
 * Exposes a flow of sticker rows as a sticker flow. Every collect wraps the downstream collector
 * and then collects upstream through it.
 */
package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaSticker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GachaStickerFlow(private val upstream: Flow<List<EntrySticker>>): Flow<List<GachaSticker>> {
    override suspend fun collect(collector: FlowCollector<List<GachaSticker>>) {
        upstream.collect(GachaStickerCollector(collector))
    }
}
