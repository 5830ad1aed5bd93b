/*
 * Shows the unlocked stickers in a four-column grid, with a banner ad row placed after a
 * configurable number of them, under a header with the available count and percentage. The view
 * binding lives from onCreateView to onDestroyView, and all later view work goes through it with
 * null-safe calls. The list from GachaManagerImpl.unlockedStickersFlow is split at insertIndex
 * between adapter and endAdapter, and a ConcatAdapter puts bannerAdapter between them. Ads are
 * loaded and auto-refreshed from onStart and stopped in onStop, with adListener pushing loaded ads
 * into bannerAdapter. newStickerIds is filled from the arguments and from UnlockRepository, and
 * sticker clicks remove entries from it.
 */
package achievement

import ad.error.AdError
import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import ad.model.AdInfo
import app.util.AdPlacementUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.remoteconfig.AppRemoteConfig
import app.flags.FeatureFlags
import app.gacha.preview.GachaPreviewBottomSheet
import app.main.MainFragment
import app.main.UnlockRepository
import app.remoteconfig.ConfigReader
import app.viewbinding.RecyclerListBinding
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.base.main.guide.GuideAchieveStickerView
import com.taltero.singleapp.samoyed.R
import analytics.AnalyticsUtil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AchievementRatePageFragment : Fragment() {

    companion object {
        /**
         * Grid position scrolled to the first time stickers arrive.
         */
        const val NO_INDEX = 0
    }

    // Position of the banner ad inside the sticker grid; -1 shows the grid without the banner.
    private val insertIndex by lazy {
        val config = AppRemoteConfig.getInstance()
        var index = 8L
        // If the remote value can't be read, the default of 8 stays, so the banner follows the
        // first eight stickers.
        try {
            index = ConfigReader.getLong(config.remoteConfig, "aeb1_insert_index")
        } catch (e: Exception) {
            // keep the default index
        }
        // Computed once, on first access in onViewCreated, so later config changes don't move the
        // banner while the fragment lives.
        index.toInt()
    }

    private var binding: RecyclerListBinding? = null
    val newStickerIds: ArrayList<String> = ArrayList()
    private lateinit var adapter: StickerAdapter
    private lateinit var endAdapter: StickerAdapter
    /**
     * A fragment field that onDestroyView does not reset, so a recreated view does not scroll
     * again.
     */
    private var hasScrolledToTop = false
    private val placementKey = "aeb1"
    private val bannerAdapter = BannerAdapter()
    private var guideView: GuideAchieveStickerView? = null
    private val adListener = object : AdListener {
        override fun onAdLoaded(adInfo: AdInfo, adData: AdData, fromCache: Boolean) {
            // Runs the adapter update on the main dispatcher, because the listener's calling
            // thread isn't fixed here.
            MainScope().launch {
                bannerAdapter.adData = adData
                // Item 0 is the banner adapter's only row, and the ConcatAdapter maps it to its
                // place in the grid.
                bannerAdapter.notifyItemChanged(0)
            }
        }

        override fun onAdLoadFailed(adInfo: AdInfo, existCacheAd: Boolean, error: AdError) {
            // Differs from the onStart call only in passing 2000 ms as the second argument instead
            // of the placement interval.
            AdManager.instance.autoRefresh(
                adInfo,
                2000L,
                AdPlacementUtil.refreshInterval(placementKey)
            )
        }

        override fun onAdImpression(adWrapper: AdData) {
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(placementKey))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty "new_stickers" argument leaves the list empty.
        arguments?.getStringArrayList("new_stickers")?.takeIf { it.isNotEmpty() }
            ?.let { newStickerIds.addAll(it) }
        // The same list object is passed to both adapters, and later code changes it in place
        // rather than replacing it.
        adapter = StickerAdapter(newStickerIds)
        endAdapter = StickerAdapter(newStickerIds)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_achievement_rate_page, container, false)
        // missingId moves forward as each lookup succeeds, so the exception names the first
        // required view that is absent. For example, with content_rv missing the message names
        // content_rv.
        var missingId = R.id.available_tv
        val availableText = ViewBindings.findChildViewById<TextView>(view, R.id.available_tv)
        if (availableText != null) {
            missingId = R.id.content_rv
            val contentList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.content_rv)
            if (contentList != null) {
                missingId = R.id.percent_tv
                val percentText = ViewBindings.findChildViewById<TextView>(view, R.id.percent_tv)
                if (percentText != null) {
                    val root = view as FrameLayout
                    binding = RecyclerListBinding(root, availableText, contentList, percentText)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references. Callers use binding?. so code running after this point does
        // nothing.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val adInfo = AdPlacementUtil.getAdInfo(placementKey)
        // Paired with onStop, which removes this listener and stops the refresh started below.
        AdManager.instance.loadAdAsync(adInfo, false, adListener)
        AdManager.instance.autoRefresh(
            adInfo,
            AdPlacementUtil.refreshInterval(placementKey),
            AdPlacementUtil.refreshInterval(placementKey)
        )
    }

    override fun onStop() {
        super.onStop()
        AdManager.instance.removeListener(adListener)
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo(placementKey))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            recyclerView.layoutManager =
                StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
            // With -1, only the first adapter is attached, and bannerAdapter and endAdapter never
            // appear. Otherwise the order is first stickers, banner, then the remaining stickers.
            recyclerView.adapter = if (insertIndex == -1) adapter else ConcatAdapter(adapter, bannerAdapter, endAdapter)
            // Shared by both halves of the grid. It drops the sticker from newStickerIds without
            // notifying either adapter and opens the preview sheet under the tag "preview".
            val onStickerClick = { sticker: GachaSticker ->
                AdPlacementUtil.logEvent("AchieveRate", "List", "Item", "Click")
                newStickerIds.remove(sticker.stickerId)

                GachaPreviewBottomSheet.newInstance(
                    sticker,
                    true,
                    false
                ).show(childFragmentManager, "preview")
            }
            adapter.onStickerClick = onStickerClick
            endAdapter.onStickerClick = onStickerClick

        }

        // Looked up in the activity, not this view, and may be null, so every use is null-safe.
        guideView = activity?.findViewById(R.id.guide_achieve_sticker)

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the contents of the shared list and fully redraws both
            // adapters. The collector is cancelled with the view lifecycle.
            UnlockRepository.gachaStickers.collect {
                newStickerIds.clear()
                newStickerIds.addAll(it)
                adapter.notifyDataSetChanged()
                endAdapter.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            GachaManagerImpl.unlockedStickersFlow().collectLatest {
                // The guide is wired only when at least one sticker is unlocked, and always to the
                // first one.
                it.getOrNull(0)?.let { firstSticker ->
                    guideView?.setUrl(firstSticker.assetsPath)
                    // Both guide buttons hide the guide, set the read flag and clear
                    // MainFragment.guideShowing.
                    guideView?.setOnBgClick {
                        AnalyticsUtil.logEvent("Guide_Achieve_Sticker_Bg_Click")
                        guideView?.visibility = View.GONE
                        FeatureFlags.getInstance().put("guide_achieve_sticker_read", true)
                        MainFragment.guideShowing = false
                    }
                    // The follow button also does what a grid click on the first sticker does.
                    guideView?.setOnGetClick {
                        AnalyticsUtil.logEvent("Guide_Achieve_Sticker_Follow_Click")
                        guideView?.visibility = View.GONE
                        FeatureFlags.getInstance().put("guide_achieve_sticker_read", true)
                        MainFragment.guideShowing = false

                        AdPlacementUtil.logEvent("AchieveRate", "List", "Item", "Click")
                        newStickerIds.remove(firstSticker.stickerId)

                        GachaPreviewBottomSheet.newInstance(
                            firstSticker,
                            true,
                            false
                        ).show(childFragmentManager, "preview")
                    }
                }

                val startIndex = NO_INDEX
                if (insertIndex == -1) {
                    adapter.submitList(it)
                } else {
                    // With insertIndex 8 and 20 stickers, adapter gets indices 0–7 and endAdapter
                    // gets 8–19. With 5 stickers, adapter gets all 5, endAdapter is emptied and
                    // the banner ends the grid.
                    adapter.submitList(it.take(insertIndex))
                    if (it.size > insertIndex) {
                        val endList = it.subList(insertIndex, it.size)
                        endAdapter.submitList(endList)
                    } else endAdapter.submitList(emptyList())
                }

                // Only the first emission scrolls to the top, so later updates keep the user's
                // scroll position.
                if (!hasScrolledToTop) {
                    hasScrolledToTop = true
                    binding?.recyclerView?.scrollToPosition(startIndex)
                }
            }
        }

        binding?.let {
            // Read once per view creation. Unlike the grid, the header is not updated by the
            // flows.
            val totalAchievedNum = GachaManagerImpl.countFor(0)
            val availableNum = GachaManagerImpl.countFor(1)
            val percent =
                if (totalAchievedNum <= 0) 0f else (availableNum.toFloat() / totalAchievedNum.toFloat()) * 100
            // Uses the default locale, so the decimal separator can be a comma.
            val percentage = String.format("%.1f", percent)
            it.countText.text = percentage
            it.titleText.text = getString(
                R.string.available_stickers, availableNum.toString(),
                totalAchievedNum.toString()
            )
        }
    }

}
