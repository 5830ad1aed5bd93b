/*
 * Fills the fragment's sticker list from one of two flows: the pack's stickers when a pack is set,
 * otherwise the sent-sticker history capped at twelve items. Each list handed to the collect block
 * is mapped to feed items and submitted to the adapter. For a pack, when the fragment's position
 * is 1, the first sticker also sets up a guide view found in the activity. Both of the guide's
 * click handlers mark the guide as read, clear the shared MainFragment.guideShowing flag and hide
 * the view.
 */
package app.sticker.gachadetail

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.flags.FeatureFlags
import app.main.MainFragment
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.base.main.guide.GuidePackStickerView
import com.taltero.singleapp.samoyed.R
import analytics.AnalyticsUtil
import gacha.db.GachaStickerFlow
import kotlinx.coroutines.launch

internal class InitDataLoadCoroutine(private val fragment: GachaPackDetailFragment) {
    suspend fun run() {
        val pack = fragment.pack
        if (pack != null) {
            AnalyticsUtil.collectWith(GachaManagerImpl.flowForPack(pack.packId)) {
                // With position 1 and an empty list, getOrNull gives null and no guide is set up.
                // A missing activity or guide view also skips it, but the list is still submitted
                // below.
                if (fragment.position == 1) {
                    val sticker =
                        it.getOrNull(0)
                    if (sticker != null) {
                        fragment.activity?.findViewById<GuidePackStickerView>(
                            R.id.guide_pack_sticker
                        )?.apply {
                            setUrl(sticker.assetsPath)
                            // A background tap only dismisses the guide; the Get tap below does
                            // the same and then previews this sticker.
                            setOnBgClick {
                                AnalyticsUtil.logEvent(
                                    "Guide_GachaPD_Bg_Click"
                                )
                                FeatureFlags.getInstance().put(
                                    "guide_pack_sticker_read",
                                    true
                                )
                                MainFragment.guideShowing = false
                                visibility = View.GONE
                            }
                            setOnGetClick {
                                AnalyticsUtil.logEvent(
                                    "Guide_GachaPD_Follow_Click"
                                )
                                FeatureFlags.getInstance().put(
                                    "guide_pack_sticker_read",
                                    true
                                )
                                MainFragment.guideShowing = false
                                visibility = View.GONE
                                // Launched in the view lifecycle scope, so the preview is
                                // cancelled if the fragment's view is destroyed first.
                                fragment.viewLifecycleOwner.lifecycleScope.launch {
                                    fragment.showPreview(sticker)
                                }
                            }
                        }
                    }
                }
                val newList =
                    it.map {
                        GachaStickerFeedItem(
                            it
                        )
                    }
                fragment.stickerAdapter.submitList(newList)
            }
        } else {
            // The sent-sticker (history) flow is created once and cached for later use
            val flow =
                GachaManagerImpl.sentStickersFlow ?: GachaManagerImpl.dao().getSentUnlockedFlow()
                    .let { sentRows ->
                        GachaStickerFlow(sentRows).also {
                            // Later loads reuse this cached flow instead of building another.
                            GachaManagerImpl.sentStickersFlow = it
                        }
                    }
            // Only the first 12 rows are shown: a history of 30 yields 12 feed items, and one of 5
            // yields all 5.
            AnalyticsUtil.collectWith(flow) { data ->
                val newList =
                    data.take(12).map {
                        GachaStickerFeedItem(
                            it
                        )
                    }
                fragment.stickerAdapter.submitList(
                    newList
                )
            }
        }
    }
}
