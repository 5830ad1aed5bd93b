/*
 * Reacts to each page the sticker pager selects. It stores the selected sticker on the sheet and
 * picks which action container to show: send, get or get-new. The choice depends on whether the
 * sticker is owned and how many daily uses remain against a remote limit. It also toggles the left
 * and right swipe hints. It shares state through the sheet's pagerAdapter, binding and
 * gachaSticker fields, and through the use count in FeatureFlags, which it clears once the stored
 * last-use time falls on an earlier day.
 */
package app.gacha.preview

import android.text.format.DateUtils
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.remoteconfig.AppRemoteConfig
import app.util.AdPlacementUtil
import app.torledor.DefaultConfig
import app.remoteconfig.ConfigReader
import app.viewbinding.PagerCardsBinding
import app.flags.FeatureFlags
import com.taltero.singleapp.samoyed.R

/**
 * Page change callback of GachaPreviewBottomSheet: updates the actions of the selected sticker
 * and the swipe hints.
 */
class PreviewPageChangeListener(
    val sheet: GachaPreviewBottomSheet,
    val views: PagerCardsBinding
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Runs on every selection; when the adapter, the item at this position or the binding is
     * missing, only the swipe hints at the end are updated.
     */
    override fun onPageSelected(position: Int) {
        sheet.closeCount++
        super.onPageSelected(position)
        val pagerAdapter = sheet.pagerAdapter
        if (pagerAdapter != null) {
            val sticker = pagerAdapter.items.getOrNull(position)
            if (sticker != null) {
                sheet.gachaSticker = sticker
                val binding = sheet.binding
                if (binding != null) {
                    if (sticker.isGot) {
                        binding.sendContainer.visibility = View.VISIBLE
                        binding.getContainer.visibility = View.GONE
                        binding.getNewContainer.visibility = View.GONE
                    } else {
                        binding.sendContainer.visibility = View.GONE
                        val adConfig = AppRemoteConfig.getInstance()
                        // If reading the remote limit throws, a limit of 5 is used instead.
                        val getStickerCount = try {
                            ConfigReader.getLong(adConfig.remoteConfig, "sp_get_sticker_count")
                        } catch (ignored: Exception) { 5L }
                        // A stored time of 0 skips the reset branch, so the stored count is read
                        // as it is.
                        val lastDate = FeatureFlags.getInstance().getLong("lastSpGetNewStickerTime")
                        // A use count from an earlier day starts over at 0
                        if (lastDate != 0L && !DateUtils.isToday(lastDate)) {
                             val featureFlags = FeatureFlags.getInstance()
                             // checkKey throws for an empty key or one starting with LC_; this
                             // constant key passes it.
                             DefaultConfig.checkKey("getNewStickerUseCount")
                             featureFlags.store.remove("getNewStickerUseCount")
                             val isUnlimited = getStickerCount <= 0L
                             // After the reset the label always shows 0 used, e.g. with a limit of
                             // 5 it reads (0/5).
                             binding.getCountTv.text = "${sheet.getString(R.string.get_this_sticker)}(0/$getStickerCount)"
                             binding.getContainer.visibility = if (isUnlimited) View.VISIBLE else View.GONE
                             binding.getNewContainer.visibility = if (isUnlimited) View.GONE else View.VISIBLE
                             if (binding.getNewContainer.visibility == View.VISIBLE) 
                                 AdPlacementUtil.logEvent("SPreview", "GetThis", "Show")
                        } else {
                             val useCount = FeatureFlags.getInstance().getInt("getNewStickerUseCount")
                             // With a limit of 5 and 5 uses the plain get container shows; with 3
                             // uses the get-new one shows instead. A limit of exactly 0 always
                             // shows the get container.
                             val showGetContainer = getStickerCount == 0L || (getStickerCount > 0L && useCount >= getStickerCount)
                             binding.getContainer.visibility = if (showGetContainer) View.VISIBLE else View.GONE
                             binding.getNewContainer.visibility = if (showGetContainer) View.GONE else View.VISIBLE
                             // Caps the shown count at the limit: 7 uses against a limit of 5
                             // display as (5/5).
                             val displayCount = Math.min(getStickerCount.toInt(), useCount)
                             binding.getCountTv.text = "${sheet.getString(R.string.get_this_sticker)}($displayCount/$getStickerCount)"
                             if (binding.getNewContainer.visibility == View.VISIBLE) 
                                 AdPlacementUtil.logEvent("SPreview", "GetThis", "Show")
                        }
                    }
                }
            }
        }
        views.previewSwipeLeft.visibility = if (position > 0) View.VISIBLE else View.GONE
        // With no adapter the item count is taken as 0, so the bound is -1 and the right hint
        // hides; on the last page it hides too.
        views.previewSwipeRight.visibility = if (position < (sheet.pagerAdapter?.itemCount ?: 0) - 1) View.VISIBLE else View.GONE
    }
}
