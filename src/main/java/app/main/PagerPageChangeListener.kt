/*
 * Reacts to each home pager page change. On page 0 or 1 it shows a one-time guide when that
 * guide's flag is unread and no other guide is up. It then swaps the ad and win containers, syncs
 * the highlighted row in the pack adapter, marks the pack seen, and logs a click or scroll event.
 * firstLaunch is shared with PagerItemSelector, which clears it before a tap-driven selection.
 */
package app.main

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.base.main.guide.GuidePackStickerView
import com.taltero.singleapp.samoyed.R
import app.flags.FeatureFlags
import app.viewbinding.MainBinding

class PagerPageChangeListener(
    private val fragment: MainFragment,
    private val binding: MainBinding
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                // A missing FeatureFlags instance counts as unread.
                val isRead = FeatureFlags.getInstance()?.getBoolean("guide_achieve_sticker_read") == true
                // Only one guide is shown at a time
                if (!isRead && !MainFragment.guideShowing) {
                    MainFragment.guideShowing = true
                    fragment.binding?.let {
                        it.achieveStickerView.visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                val isRead = FeatureFlags.getInstance()?.getBoolean("guide_pack_sticker_read") == true
                if (!isRead && !MainFragment.guideShowing) {
                    // The guide view is looked up in the activity, and guideShowing is set only if
                    // that view is found.
                    fragment.activity?.findViewById<GuidePackStickerView>(
                        R.id.guide_pack_sticker
                    )?.let { view ->
                        MainFragment.guideShowing = true
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }

        // adContainer and winContainer swap: page 0 shows winContainer only, other pages show adContainer
        // only.
        fragment.binding?.adContainer?.visibility =
            if (position == 0) View.GONE else View.VISIBLE

        binding.recyclerView.scrollToPosition(position)

        val adapter = fragment.packAdapter
        val oldIndex = adapter.selectedPosition
        adapter.selectedPosition = position
        // Both the old and new rows are notified with a payload so the adapter can rebind them.
        // For example, moving from page 2 to page 0 notifies row 2 with payload 0 and row 0 with
        // payload 0.
        adapter.notifyItemChanged(oldIndex, position)
        adapter.notifyItemChanged(position, adapter.selectedPosition)

        // The pack id comes from the tab adapter here, while the logged source below reads the
        // pager adapter's packs at the same index.
        val packId = adapter.getItem(adapter.selectedPosition).packId
        GachaManagerImpl.markSeen(packId)

        fragment.binding?.winContainer?.visibility =
            if (position == 0) View.VISIBLE else View.GONE

        val source: String
        if (position == 0) {
            source = "history"
        } else {
            val pagerAdapter = fragment.pagerAdapter
            val pack = pagerAdapter?.packs?.getOrNull(position)
            // Falls back to an empty source when the pager adapter or the pack at that index is
            // missing.
            source = pack?.packId ?: ""
        }

        // The first selection after a tab click is logged as a click, later ones as scrolls
        if (!fragment.firstLaunch) {
            fragment.firstLaunch = true
            AdPlacementUtil.logEventWithParams(
                "Home",
                mapOf("portal" to source),
                "StickersTab",
                "Click"
            )
        } else {
            AdPlacementUtil.logEventWithParams(
                "Home",
                mapOf("portal" to source),
                "StickerList",
                "Scroll"
            )
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
