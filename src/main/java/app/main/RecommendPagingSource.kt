/*
 * Serves recommended sticker packs to the home paging flow in one page. Each load fetches from the
 * current RecommendStore session and sets no previous or next key, so paging stops there. Any
 * exception becomes LoadResult.Error.
 */
package app.main

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.taltero.singleapp.base.model.OnlineStickerPack
import recommend.RecommendSession
import recommend.RecommendStore

class RecommendPagingSource : PagingSource<Int, OnlineStickerPack>() {

    override fun getRefreshKey(state: PagingState<Int, OnlineStickerPack>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OnlineStickerPack> {
        return try {
            val session: RecommendSession = RecommendStore.service.value
            val stickers = session.fetchStickers()
            LoadResult.Page(stickers, null, null)
        } catch (ex: Exception) {
            LoadResult.Error(ex)
        }
    }
}
