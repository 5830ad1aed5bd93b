/*
 * Holds home screen state: a saved first-load flag, a cached paging flow of recommended packs, a
 * shared flow for UI events, and a one-shot check that returns shuffled gacha stickers when
 * AppContext carries the fromGet4Stickers flag.
 */
package app.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.base.model.OnlineStickerPack
import app.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class MainViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    val firstTimeDataLoaded: StateFlow<Boolean>
    val pagingData: Flow<PagingData<OnlineStickerPack>>
    val uiEvent = MutableSharedFlow<BindEvent>()

    init {
        // Stored under its saved-state key, so it survives process recreation and defaults to
        // false.
        firstTimeDataLoaded = savedStateHandle.getStateFlow("firstTimeDataLoaded", false)
        // cachedIn keeps loaded pages in viewModelScope, so a new collector does not trigger a
        // reload.
        pagingData = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { RecommendPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    suspend fun startPushBackCheck(): List<GachaSticker>? {
        val fromGet4Stickers = AppContext.get("fromGet4Stickers") as? Boolean ?: false
        // The flag is removed even when it is false, so the check fires only once each time the
        // flag is set.
        AppContext.remove("fromGet4Stickers")
        if (!fromGet4Stickers) return null

        // Both a thrown error and an empty list become null, so callers get either null or a
        // non-empty list.
        return withContext(Dispatchers.IO) {
            runCatching {
                GachaManagerImpl.getShuffledStickers()
            }.getOrNull()?.takeIf { it.isNotEmpty() }
        }
    }
}
