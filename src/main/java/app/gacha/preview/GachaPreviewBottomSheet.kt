/*
 * Shows one gacha sticker in a bottom-sheet dialog with a pager of sticker pages, a banner ad
 * slot, and buttons to close, share, or earn the sticker by watching a rewarded ad. onCreate reads
 * the arguments that Factory.newInstance packs. onViewCreated wires the buttons and the pager,
 * then starts data loading. onStart and onStop start and stop the "spb1" banner load and its auto
 * refresh. A get-button tap loads the "gtr1" ad through adListener, whose extra events decide
 * whether Listener.onStickerGot fires. Sharing copies the asset into a cache file and passes a
 * FileProvider uri to a share chooser.
 */
package app.gacha.preview

import analytics.AnalyticsUtil
import android.animation.Animator
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.samoyed.R
import ad.error.AdError
import app.AppContext
import app.viewbinding.FrameIconBinding
import app.viewbinding.PagerCardsBinding
import dialog.HideLoadingTask
import dialog.ShowLoadingTask
import app.flags.FeatureFlags
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ad.listener.AdListener
import logging.Logger
import app.main.LoadingDialogFragment
import ad.manager.AdManager
import ad.model.AdData
import ad.model.AdInfo
import app.util.AdPlacementUtil
import ads.render.AdDisplayHelper
import executor.TaskExecutor
import app.util.ToastUtil

/**
 * Create it through Factory.newInstance, because onCreate reads the "data" argument with !! and
 * throws if it is missing or is not a GachaSticker.
 */
class GachaPreviewBottomSheet : BottomSheetDialogFragment() {

    /**
     * Taken from parentFragment in onCreate, so it stays null when the parent does not implement
     * it, and then neither callback fires.
     */
    interface Listener {
        fun onStickerGot(sticker: GachaSticker)
        fun onPreviewClosed()
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var gachaSticker: GachaSticker
    var listener: Listener? = null
    /**
     * Becomes true 500 ms after onResume through mainHandler; the post is dropped if the view is
     * destroyed first.
     */
    private var reverseAnimation = false
    private var resumed = false
    /**
     * Set in onStop on API 28 and above, at the same time the dialog window's animations are set
     * to -1.
     */
    private var animationsDisabled = false
    var fromHistory = false

    var fromAchieve = false
    val placementId = "spb1"
    /**
     * -1 means closePreview has never run. The first call makes it 1 and later calls add one.
     * onDismiss logs it only when above 0, so a sheet closed once through tryToGachaButton logs
     * portal "1", and a swipe or back dismissal alone logs nothing.
     */
    var closeCount = -1
    /**
     * "AchieveRate" when opened with fromAchieve, else "Home"; sent with the show and send
     * analytics events.
     */
    private var source = "Home"
    var binding: PagerCardsBinding? = null

    var loadingDialog: LoadingDialogFragment? = null
    var pagerAdapter: PreviewPagerAdapter? = null

    /** Set once the spb1 ad has slid the sheet up; later ads show without the slide. */
    var hasPendingAd = false

    /**
     * Every pending post is removed in onDestroyView, so delayed work cannot run after the view is
     * gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance per sheet, so its rewardEligible flag carries over between rewarded-ad
     * loads of the same sheet.
     */
    val adListener = RewardedAdListener()
    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    /**
     * A collapsed sheet is set straight back to expanded, so a drag ends either expanded or
     * dismissed rather than resting collapsed.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Banner listener for placement spb1, registered in onStart and removed in onStop.
     */
    private val previewAdListener = object : AdListener {
        override fun onAdLoaded(adInfo: AdInfo?, ad: AdData?, preload: Boolean) {
            // Callbacks can arrive after onDestroyView, when viewLifecycleOwner would throw, so
            // the ad is rendered only while a view exists and the fragment is added.
            if (view != null && isAdded && ad != null) {
                viewLifecycleOwner.lifecycleScope.launch {
                    ShowAdCoroutine(this@GachaPreviewBottomSheet, ad).run()
                }
            }
        }

        override fun onAdLoadFailed(adInfo: AdInfo?, preload: Boolean, error: AdError?) {
            // After a failure, auto refresh restarts with a 2000 ms delay, unlike the 0 ms start
            // in onStart.
            AdManager.instance.autoRefresh(
                AdPlacementUtil.getAdInfo(placementId),
                2000L,
                AdPlacementUtil.refreshInterval("spb1")
            )
        }

        // Each shown banner triggers a preload for the next display.
        override fun onAdImpression(adWrapper: AdData?) {
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo(placementId))
        }
    }

    /**
     * Handles the rewarded "gtr1" ad started by onTryGetNewClick: it closes the loading dialog and
     * shows the ad, then grants the sticker when the reward events arrive.
     */
    inner class RewardedAdListener : AdListener {
        private var rewardEligible = false
        override fun onAdLoaded(adInfo: AdInfo?, ad: AdData?, preload: Boolean) {
            // Switches to the main dispatcher before touching the dialog and the activity.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                activity?.let {
                    AdDisplayHelper.renderInActivity(it, ad, "gtr1")
                }
            }
        }

        override fun onAdLoadFailed(adInfo: AdInfo?, preload: Boolean, error: AdError?) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                ToastUtil.show(AppContext.appContext, Toast.LENGTH_LONG, AppContext.appContext.getString(R.string.ad_load_failed))
                AdManager.instance.removeListener(adListener)
            }
        }

        /**
         * Event 1 marks the reward as earned and event 2 only detaches the listener. Event 6 ends
         * the flow: after 1 then 6, the time and use count are stored, the sheet closes and
         * onStickerGot fires; a 6 without an earlier 1 shows "Get Error". Either way the listener
         * is detached and the ad destroyed.
         */
        override fun onAdExtraEvent(ad: AdData?, eventId: Int, ext: Map<String, Any>?) {
            when (eventId) {
                1 -> {
                    rewardEligible = true
                }
                2 -> {
                    AdManager.instance.removeListener(adListener)
                }
                6 -> {
                    if (rewardEligible) {
                        FeatureFlags.getInstance().put("lastSpGetNewStickerTime", System.currentTimeMillis())
                        // A key that has never been stored is read as 0, and this adds 1 to it.
                        FeatureFlags.getInstance().put("getNewStickerUseCount", FeatureFlags.getInstance().getInt("getNewStickerUseCount") + 1)
                        // The state-loss variant does not throw if the fragment's state has
                        // already been saved.
                        dismissAllowingStateLoss()
                        listener?.onStickerGot(gachaSticker)
                    } else {
                        Toast.makeText(context, "Get Error", Toast.LENGTH_LONG).show()
                    }
                    AdManager.instance.removeListener(adListener)
                    AdDisplayHelper.destroy(ad)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33+ uses the typed getParcelable; older versions use the deprecated untyped call
        // with a safe cast. A wrong type or missing key becomes null, and !! then throws.
        gachaSticker = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("data", GachaSticker::class.java)
            } else {
                it.getParcelable<Parcelable>("data") as? GachaSticker
            }
        }!!

        fromAchieve = arguments?.getBoolean("fromAchieve") ?: false

        fromHistory = arguments?.getBoolean("fromHistory") ?: false
        listener = parentFragment as? Listener
        source = if (fromAchieve) "AchieveRate" else "Home"
        AdPlacementUtil.logEventWithParams(
            "SPreview",
            mapOf(*AnalyticsUtil.sourcePairs(source)),
            "Dlg",
            "Show"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PagerCardsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Drops pending handler posts and the sheet callback, then cancels any Animator stored in
     * adLayout.tag. Errors from the cancel are swallowed, and the binding is cleared last so
     * nothing above sees null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainHandler.removeCallbacksAndMessages(null)
        behavior?.removeBottomSheetCallback(sheetCallback)
        binding?.let { views ->
            try {
                (views.adLayout.tag as? Animator)?.cancel()
            } catch (_: Throwable) {
            }
        }
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (closeCount > 0) {
            AdPlacementUtil.logEventWithParams(
                "SPreview",
                mapOf("portal" to closeCount.toString()),
                "Dlg",
                "Close",
                "Count"
            )
        }
    }

    /**
     * Forces the sheet expanded on every resume, in addition to sheetCallback undoing any
     * collapse.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        mainHandler.postDelayed({
            reverseAnimation = true
        }, 500)
        behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Loads the banner and starts its refresh with no delay; onStop reverses both, so a stopped
     * sheet does not keep refreshing.
     */
    override fun onStart() {
        super.onStart()

        val adInfo = AdPlacementUtil.getAdInfo(placementId)
        AdManager.instance.loadAdAsync(adInfo, false, previewAdListener)
        AdManager.instance.autoRefresh(
            AdPlacementUtil.getAdInfo(placementId),
            0L,
            AdPlacementUtil.refreshInterval("spb1")
        )
    }

    override fun onStop() {
        super.onStop()
        AdManager.instance.removeListener(previewAdListener)
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo("spb1"))
        resumed = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            animationsDisabled = true
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    private var behavior: BottomSheetBehavior<*>? = null
    /**
     * The behavior is hooked only when design_bottom_sheet is found as a FrameLayout; otherwise
     * behavior stays null and its ?. calls elsewhere do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        val window = dialog?.window
        val bottomSheet = if (dialog == null || window == null || window.decorView == null)
            null else window.decorView.findViewById<View>(R.id.design_bottom_sheet)
        if (bottomSheet is FrameLayout) {
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // The behavior adds a callback only once, so a recreated view does not add it twice;
            // onDestroyView removes it again.
            sheetBehavior.addBottomSheetCallback(sheetCallback)
            behavior = sheetBehavior
        }
        binding?.run {
            tryToGachaButton.setOnClickListener {
                closePreview()
            }
            // getButton and rewardButton both start the same rewarded-ad load.
            getButton.setOnClickListener {
                onTryGetNewClick()
            }
            getNewContainer.setOnClickListener(GetRewardClickListener(this@GachaPreviewBottomSheet, 0))
            rewardButton.setOnClickListener {
                onTryGetNewClick()
            }
            noAdNoPowerButton.setOnClickListener(GachaPreviewTryClickListener(this@GachaPreviewBottomSheet, 0))
            sendButton.setOnClickListener(GachaPreviewTryClickListener(this@GachaPreviewBottomSheet, 1))
            successSendButton.setOnClickListener(GachaPreviewTryClickListener(this@GachaPreviewBottomSheet, 1))
            closeBtn.setOnClickListener(GetRewardClickListener(this@GachaPreviewBottomSheet, 1))

            // The adapter starts with an empty items list, so the pager shows no pages until items
            // is replaced.
            pagerAdapter = PreviewPagerAdapter(this@GachaPreviewBottomSheet).also { adapter ->
                viewPager.adapter = adapter
            }

            viewPager.registerOnPageChangeCallback(PreviewPageChangeListener(this@GachaPreviewBottomSheet, this))
            previewSwipeLeft.setOnClickListener {
                // ViewPager2 clamps the requested index to the adapter's range, so on page 0 a
                // left tap asks for -1 and stays on 0.
                viewPager.currentItem = viewPager.currentItem - 1
            }
            previewSwipeRight.setOnClickListener {
                viewPager.currentItem = viewPager.currentItem + 1
            }
        }

        Logger.log("GachaPreview", "initData: ${fromHistory}")
        // The stickers of the pack, the history or the achievements, and the power buttons.
        InitDataSuspendLambda(this)(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Counts the close before dismissing, so the onDismiss triggered here already sees the new
     * count.
     */
    private fun closePreview() {
        closeCount = if (closeCount == -1) 1 else closeCount + 1
        dismissAllowingStateLoss()
        listener?.onPreviewClosed()
    }

    /**
     * adListener is passed each time; its onAdLoaded shows the ad and its failure path removes it
     * again.
     */
    private fun onTryGetNewClick() {
        AdManager.instance.loadAdAsync(AdPlacementUtil.getAdInfo("gtr1"), false, adListener)
    }

    /**
     * Logs the click, shows a loading task, copies the sticker on the IO dispatcher, hides the
     * loading task, marks the sticker sent and opens a share chooser.
     */
    fun send() {
        AdPlacementUtil.logEventWithParams(
            "SPreview", mapOf("portal" to source),
            "Dlg", "Send", "Click"
        )
        viewLifecycleOwner.lifecycleScope.launch {
            val activity = activity
            TaskExecutor.post(
                ShowLoadingTask(activity, AppContext.appContext.getString(R.string.preparing_sticker) + "...", false),
                0L
            )
            try {
                // Copy the selected sticker to a temp file so it can be shared
                val uri = withContext(Dispatchers.IO) {
                    // Any exception in the copy becomes null, and the !! after withContext then
                    // throws into the outer catch, so no chooser opens.
                    runCatching {
                        // createTempFile needs a prefix of at least three characters, and a UUID
                        // string is 36. The suffix is the text after the last dot, so "cat.png"
                        // gives ".png"; a name with no dot gives the whole name, so "cat" gives
                        // ".cat". The cache directory is the FileProvider's root (and Android's temp
                        // folder).
                        val imageFile =
                            File.createTempFile(
                                UUID.randomUUID().toString(),
                                ".${gachaSticker.fileName.split(".").last()}",
                                AppContext.appContext.cacheDir
                            )

                        // Reads from the app assets by fileName, so a name missing from assets
                        // fails here.
                        AppContext.appContext.assets.open(gachaSticker.fileName).use { input ->
                            FileOutputStream(imageFile).use {
                                input.copyTo(it)
                            }
                        }
                        // The authority is the package name plus ".fileprovider", and the file
                        // lives under cacheDir as the FileProvider root.
                        FileProvider.getUriForFile(
                            AppContext.appContext,
                            AppContext.appContext.packageName + ".fileprovider",
                            imageFile
                        )
                    }.getOrNull()
                }!!
                TaskExecutor.post(HideLoadingTask(), 0L)
                // The sticker is marked sent before the chooser opens, whether or not the user
                // completes the share.
                GachaManagerImpl.markSent(gachaSticker.packId, gachaSticker.stickerId)
                ShareCompat.IntentBuilder(requireActivity())
                    .setChooserTitle("Send to friends")
                    .setType("image/png")
                    .setStream(uri)
                    .startChooser()
            } catch (_: Throwable) {
            }
        }
    }

    companion object Factory {
        const val DEFAULT_INDEX = 0
        /**
         * Packs the sticker and both flags into arguments, where onCreate reads them back after
         * recreation as well.
         */
        fun newInstance(gachaSticker: GachaSticker, fromAchieve: Boolean = false, fromHistory: Boolean = false) = GachaPreviewBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("data", gachaSticker)
                putBoolean("fromAchieve", fromAchieve)
                putBoolean("fromHistory", fromHistory)
            }
        }
    }

    /**
     * One page per entry in items; callers must replace the list to change the pages.
     */
    class PreviewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        var items: List<GachaSticker> = ArrayList()

        override fun getItemCount() = items.size
        /**
         * FragmentStateAdapter can rebuild page fragments, so each page keeps its sticker in
         * arguments rather than in a field.
         */
        override fun createFragment(position: Int): Fragment {
            return PreviewPageFragment.newInstance(items[position])
        }
    }

    /**
     * Shows one sticker image, with a mask over it unless the sticker is marked as got.
     */
    class PreviewPageFragment : Fragment() {
        companion object Factory {
            const val DEFAULT_INDEX = 0
            fun newInstance(gachaSticker: GachaSticker) = PreviewPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("data", gachaSticker)
                }
            }
        }

        private var gachaSticker: GachaSticker? = null
        private var _binding: FrameIconBinding? = null

        @Suppress("DEPRECATION")
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Same version split and !! rule as the sheet's onCreate, for the page's own "data"
            // argument.
            gachaSticker = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("data", GachaSticker::class.java)
                } else {
                    it.getParcelable<Parcelable>("data") as? GachaSticker
                }
            }!!
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = FrameIconBinding.inflate(inflater, container, false)
            _binding = binding
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Glide loads assetsPath into preview. The mask stays visible unless isGot is true, so
            // a null sticker also shows the mask.
            _binding?.run {
                Glide.with(requireContext())
                    .load(gachaSticker?.assetsPath).into(preview)

                mask.setVisibility(
                    if (gachaSticker?.isGot == true) View.GONE else View.VISIBLE
                )
            }
        }
    }
}
