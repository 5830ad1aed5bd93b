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
import app.coroutine.f_2
import app.coroutine.t0
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import o5.AppContext

class MainViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    val firstTimeDataLoaded: StateFlow<Boolean>
    val pagingData: Flow<PagingData<OnlineStickerPack>>

    init {
        // Kept in SavedStateHandle so it survives process death. It starts as false.
        firstTimeDataLoaded = savedStateHandle.getStateFlow("firstTimeDataLoaded", false)
        pagingData = Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { RecommendPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    suspend fun startPushBackCheck(): List<GachaSticker>? {
        // The flag is read once and removed; a missing or non-Boolean value counts as false.
        val fromGet4Stickers = AppContext.get("fromGet4Stickers") as? Boolean ?: false
        AppContext.remove("fromGet4Stickers")
        if (!fromGet4Stickers) return null

        return f_2.f({
            // A failure and an empty list both give null.
            runCatching {
                GachaManagerImpl.getShuffledStickers()
            }.getOrNull()?.takeIf { it.isNotEmpty() }
        }, t0.b)
    }
}
