// Stand-in for the online recommended-packs service, which this app has no server for: every fetch fails.
package recommend

import com.taltero.singleapp.base.model.OnlineStickerPack
import java.io.IOException

object RecommendStore {
    val service: Lazy<RecommendSession> = lazy { RecommendSession() }
}

class RecommendSession {
    suspend fun fetchStickers(): List<OnlineStickerPack> = throw IOException("no recommended-packs server")
}
