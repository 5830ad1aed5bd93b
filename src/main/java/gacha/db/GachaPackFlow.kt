/*
 * Wraps a flow of sticker rows so that collecting it yields pack lists. Each collect starts a new
 * upstream collection through a fresh GachaPackCollector.
 */
package gacha.db

import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaPack
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GachaPackFlow(private val upstream: Flow<List<EntrySticker>>): Flow<List<GachaPack>> {
    override suspend fun collect(collector: FlowCollector<List<GachaPack>>) {
        upstream.collect(GachaPackCollector(collector))
    }
}
