/*
 * Runs the home screen. A RecyclerView holds one header, the MainBinding pack pager, under a guide
 * overlay and an animated sticker view. Getting a sticker goes through try2GetSticker: with power
 * it spends one point and opens StickerUnlockActivity, and with none it shows the gcr1 rewarded
 * ad, whose reward refills power. The unlock result comes back through unlockLauncher, which
 * either turns the pager to the sticker's pack or flies the sticker into the header. Buttons emit
 * BindEvent values on viewModel.uiEvent, and one collector in onViewCreated handles them. The mb1
 * banner is loaded and auto-refreshed in onResume and stopped in onPause.
 */
package app.main

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ad.error.AdError
import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import ad.model.AdInfo
import ads.render.AdDisplayHelper
import app.AppContext
import app.remoteconfig.AppRemoteConfig
import app.exit.BaseActivity
import app.exit.QuitAdController
import app.flags.FeatureFlags
import app.gacha.preview.GachaPreviewBottomSheet
import app.power.PowerManager
import app.remoteconfig.ConfigReader
import app.util.AdPlacementUtil
import app.util.DensityUtils
import app.util.ToastUtil
import app.viewbinding.GuideBinding
import app.viewbinding.MainBinding
import appstate.AppState
import com.bumptech.glide.Glide
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.base.flash.FlashActivity
import com.taltero.singleapp.base.main.unlock.StickerUnlockActivity
import com.taltero.singleapp.samoyed.R
import executor.TaskExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import win.WinFragment

class MainFragment : Fragment(), GachaPreviewBottomSheet.Listener {

    /**
     * Created in onCreate from the hosting activity, which must be a BaseActivity or the cast
     * throws. onResume dereferences it with !!, so it relies on onCreate having run.
     */
    private var adHelper: QuitAdController? = null
    /**
     * Inflated in onCreateView only when null and cleared in onDestroyView. Callers use ?. so
     * their work silently does nothing once the view is gone.
     */
    var binding: GuideBinding? = null
    /**
     * The header layout inflated in onViewCreated and shown as the only item of contentRv. Unlike
     * binding, it is not cleared when the view is destroyed.
     */
    var mainBinding: MainBinding? = null
    var pagerAdapter: MainPagerAdapter? = null
    /**
     * The horizontal pack strip in the header. Its selectedPosition seeds the pager's first page.
     */
    val packAdapter: PackAdapter = PackAdapter()
    val viewModel: MainViewModel by viewModels()
    /**
     * The running HomeDataCollector job. It is cancelled before every restart, so reload events
     * never leave two collectors running.
     */
    private var dataJob: Job? = null

    var lastPower = -1
    /**
     * Lets onResume skip initData on the first resume, because onViewCreated already starts a
     * load. Every later resume reloads.
     */
    var firstLaunch = true
    /**
     * Read once on first access. A null FeatureFlags instance yields false.
     */
    private val mainButtonBubbleRead by lazy {
        FeatureFlags.getInstance()?.getBoolean("main_button_bubble_read") ?: false
    }
    /**
     * Read once from remote config, and any exception leaves it at 0. A value of 1 shows the
     * achievements, power icon, left-time and reward views. A value of 0 shows the power widget,
     * time-power and make-sticker views. Any other value hides both sets.
     */
    private val countDownPlan by lazy {
        var plan = 0L
        try {
            plan = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "count_down_plan")
        } catch (e: Exception) {
        }
        plan
    }

    /**
     * Its callback ignores whatever result comes back.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Takes the "new_stickers" list from the returned intent. When the intent or the extra is
     * missing, the callback returns without touching the cache.
     */
    val achievementLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val newStickers = result.data?.getStringArrayListExtra("new_stickers")
                ?: return@registerForActivityResult
            lifecycleScope.launch {
                saveNewStickers(newStickers)
            }
        }

    /**
     * Replaced in onViewCreated by the centred value (screen width − motionSize) / 2. For example,
     * with a 1080 px screen and motionSize of 540 px, it becomes 270.
     */
    var marginLeft = DensityUtils.dpToPx(60f)
    val marginTop = DensityUtils.dpToPx(150f)
    val motionSize = DensityUtils.dpToPx(180f)

    /**
     * The animation's end left margin, 60 dp − 25 dp = 35 dp. giftOffset is its end top margin, 85
     * dp, and iconMargin is the final edge length, 20 dp.
     */
    val rewardOffset = DensityUtils.dpToPx(60f) - DensityUtils.dpToPx(25f)

    val giftOffset = DensityUtils.dpToPx(60f) + DensityUtils.dpToPx(25f)
    val iconMargin = DensityUtils.dpToPx(20f)

    /**
     * Handles only RESULT_OK. On API 33 and above the sticker is read with the typed
     * getParcelableExtra. Older versions read it untyped and cast it with as?, so a wrong type
     * gives null.
     */
    val unlockLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val sticker = it.data?.let { data ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data.getParcelableExtra(
                        "sticker",
                        GachaSticker::class.java
                    )
                    else data.getParcelableExtra<Parcelable>("sticker") as? GachaSticker
                }
                // The "check" extra defaults to false when the extra or the intent is missing.
                val isShowedOnCurPage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.getBooleanExtra(
                    "check",
                    false
                )
                    ?: false
                else it.data?.getBooleanExtra("check", false) ?: false

                // Not yet shown on the current page: finds the first pack holding a sticker with
                // the same stickerId. An index of -1 is mapped to null, so a sticker in no pack,
                // or a null pagerAdapter, does nothing.
                if (!isShowedOnCurPage) {
                    if (sticker != null) {
                        val index = pagerAdapter?.packs?.indexOfFirst { pack ->
                            pack.stickers.any { item -> item.stickerId == sticker.stickerId }
                        }?.let { idx -> if (idx == -1) null else idx }

                        if (index != null) mainBinding?.let { header ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                unlockPage(sticker, header, index)
                            }
                        }
                    }
                } else {
                    // Shown on the current page: jumps the pager to page 0 and plays the fly-in
                    // animation. That runs even when sticker is null, in which case Glide is given
                    // a null path.
                    mainBinding?.let { header ->
                        header.viewPager.currentItem = 0
                        binding?.let { d ->
                            viewLifecycleOwner.lifecycleScope.launch {
                                motionSticker(sticker, d)
                            }
                        }
                    }
                }
            }
        }

    /**
     * Listener for the mb1 banner. A failed load restarts auto-refresh after 2000 ms, taking its
     * interval from the spb1 placement. Each impression preloads the next mb1 ad.
     */
    private val adListener = object : AdListener {
        override fun onAdLoadFailed(adInfo: AdInfo?, retry: Boolean, error: AdError?) {
            AdManager.instance.autoRefresh(
                AdPlacementUtil.getAdInfo("mb1"),
                2000L,
                AdPlacementUtil.refreshInterval("spb1")
            )
        }

        override fun onAdImpression(ad: AdData?) {
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("mb1"))
        }

        override fun onAdLoaded(adInfo: AdInfo?, loadedAd: AdData?, refresh: Boolean) {
            // viewLifecycleOwner throws when there is no view, so the banner is shown only while a
            // view exists and the fragment is added.
            if (view != null && isAdded) viewLifecycleOwner.lifecycleScope.launch {
                onAdLoadSucc(loadedAd)
            }
        }
    }

    /**
     * Listener for the gcr1 rewarded ad, registered in try2GetSticker. It is one long-lived
     * object, so the rewarded flag carries over between ads unless it is reset.
     */
    private val gcrAdListener: AdListener = object : AdListener {
        var rewarded = false

        // Closes the loading dialog, shows a toast and unregisters itself, so later gcr1 loads no
        // longer reach this fragment.
        override fun onAdLoadFailed(adInfo: AdInfo?, retry: Boolean, error: AdError?) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                ToastUtil.show(
                    AppContext.appContext, Toast.LENGTH_LONG,
                    AppContext.appContext.getString(R.string.ad_load_failed)
                )
                AdManager.instance.removeListener(gcrAdListener)
            }
        }

        // A load that finishes after the cache miss in try2GetSticker is rendered here. Nothing
        // renders when the activity is gone.
        override fun onAdLoaded(adInfo: AdInfo?, loadedAd: AdData?, refresh: Boolean) {
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismissAllowingStateLoss()
                activity?.let { act ->
                    AdDisplayHelper.renderInActivity(act, loadedAd, "gcr1")
                }
            }
        }

        // Status 1 records that a reward was earned, and status 2 only unregisters. Status 6
        // settles the ad: with a reward it stamps gcr1_reward_last_time, refills power and shows
        // GetRewardDialog, otherwise it shows an error toast. It then resets, unregisters and
        // destroys the ad. Other statuses are ignored.
        override fun onAdExtraEvent(ad: AdData?, status: Int, extras: Map<String, Any>?) {
            when (status) {
                1 -> rewarded = true
                2 -> AdManager.instance.removeListener(gcrAdListener)
                6 -> {
                    if (rewarded) {
                        FeatureFlags.getInstance().put("gcr1_reward_last_time", System.currentTimeMillis())
                        // Locks the same PowerManager monitor as the decrement in try2GetSticker,
                        // so a refill and a spend cannot interleave their read and write. Handler
                        // message 1 is sent only when the value actually changed.
                        synchronized(PowerManager) {
                            if (PowerManager.prefs().getInt("current_power", PowerManager.MAX_POWER) != PowerManager.MAX_POWER) {
                                PowerManager.prefs().edit().putInt("current_power", PowerManager.MAX_POWER).apply()
                                PowerManager.handler.sendEmptyMessage(1)
                            }
                        }
                        GetRewardDialog().show(childFragmentManager, "got_reward")
                    } else {
                        Toast.makeText(context, "Get Error", Toast.LENGTH_LONG).show()
                    }
                    // The next ad must earn its own reward.
                    rewarded = false
                    AdManager.instance.removeListener(gcrAdListener)
                    AdDisplayHelper.destroy(ad)
                }
            }
        }
    }
    /**
     * At most one loading dialog is kept. It is set in try2GetSticker and nulled by the dialog's
     * own dismiss callback.
     */
    private var loadingDialog: DialogFragment? = null

    /**
     * Returns without showing anything when the activity is gone or the ad is null.
     */
    private suspend fun onAdLoadSucc(loadedAd: AdData?) {
        activity ?: return
        // A banner needs a container: it goes into the home's own ad frame.
        MainBannerShower(this, loadedAd ?: return).showAd()
    }

    /**
     * Closing the preview sheet runs the normal get-sticker flow, tagged as coming from the
     * product banner.
     */
    override fun onPreviewClosed() {
        tryGetSticker(true)
    }

    /**
     * Errors from unlockSticker are swallowed, so the unlock screen opens with source "SP" either
     * way. Its result returns through unlockLauncher.
     */
    override fun onStickerGot(sticker: GachaSticker) {
        try {
            GachaManagerImpl.unlockSticker(sticker)
        } catch (e: Throwable) {
        }
        val intent = StickerUnlockActivity.IntentFactory.createIntent(
            requireActivity(),
            sticker, "SP"
        )
        unlockLauncher.launch(intent)
    }

    fun currentPlan(): Long = countDownPlan

    /** Once the packs first arrive and the header is laid out, the main guide sits below it. */
    fun onFirstDataLoaded(header: MainBinding) {
        binding?.guideMain?.setPaddingTop(header.rootLayout.height)
    }

    /**
     * Marks the button bubble as read. While the no-ad/no-power button is visible it only shows
     * the recovering hint. Otherwise it starts try2GetSticker on the view lifecycle scope, which
     * requires a view to exist.
     */
    fun tryGetSticker(fromProductBanner: Boolean) {
        FeatureFlags.getInstance().put("main_button_bubble_read", true)
        mainBinding?.let { header ->
            if (header.noAdNoPowerButton.visibility == View.VISIBLE) {
                ToastUtil.show(
                    AppContext.appContext, Toast.LENGTH_LONG,
                    AppContext.appContext.getString(R.string.gacha_recovering_hint)
                )
                return
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            try2GetSticker(fromProductBanner)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adHelper = QuitAdController(requireActivity() as BaseActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A binding that is still set is reused rather than inflated again. onDestroyView nulls
        // it, so a recreated view gets a fresh one.
        if (binding == null) {
            binding = GuideBinding.inflate(inflater, container, false)
        }
        return binding!!.root
    }

    override fun onDestroy() {
        // Removes the "main_actived" flag set in onViewCreated. It then detaches the quit-ad
        // controller's host and unregisters its listener.
        AppContext.remove("main_actived")
        super.onDestroy()
        adHelper?.run {
            this.host = null
            AdManager.instance.removeListener(this.listener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Dismisses any open interstitial or quit dialog. It also stops mb1 auto-refresh, which
     * onResume starts again.
     */
    override fun onPause() {
        super.onPause()
        adHelper?.run {
            mainAdDialog?.dismiss()
            quitDialog?.dismiss()
        }
        AdManager.instance.stopAutoRefresh(AdPlacementUtil.getAdInfo("mb1"))
    }

    override fun onResume() {
        super.onResume()
        // A false "enable_ad" extra is consumed by setting it back to true, so only this one
        // resume skips the interstitial.
        val intent = activity?.intent
        if (intent != null && !intent.getBooleanExtra("enable_ad", true)) {
            intent.putExtra("enable_ad", true)
        } else {
            // "prevent_mi_once" skips the interstitial for a single resume and is then removed.
            if (AppContext.get("prevent_mi_once") as? Boolean == true) {
                AppContext.remove("prevent_mi_once")
            } else adHelper!!.run {
                // The interstitial is considered only when neither controller dialog is open. A
                // Boolean "ad_cp_need_cost" entry is consumed and skips this resume.
                if (mainAdDialog == null && quitDialog == null) {
                    if (AppContext.get("ad_cp_need_cost") is Boolean)
                        AppContext.remove("ad_cp_need_cost")
                    else {
                        if (
                            try {
                                // A read failure counts as already shown, so no interstitial
                                // appears.
                                !FeatureFlags.getInstance().getBoolean("main_interstitial_ad_showed")
                            } catch (e: Exception) {
                                false
                            }
                        ) {
                            // When no mi1 ad is cached, it preloads one and returns, leaving the
                            // ad for a later resume.
                            if (AppContext.get("interstitial_ad_showing") as? Boolean == true) return@run
                            val adInfo = AdPlacementUtil.getAdInfo("mi1")
                            AdManager.instance.preloadAll(adInfo)
                            val interstitialAd =
                                AdManager.instance.getCachedAd(adInfo, false) ?: return@run

                            AdManager.instance.addListener(adInfo, this.listener)
                            this.show(interstitialAd, false)
                        }
                    }
                }
            }
        }
        // Warms the caches for the quit dialog and other placements, so the back-press path can
        // find a cached ad.
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("qdlg"))
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("gtr1"))
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("aeb1"))
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("pdb1"))
        // Reloads data on every resume after the first. The first load comes from onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            if (!firstLaunch)
                initData()
            else firstLaunch = false
        }

        // A pending deep-link unlock is consumed once and starts the get-sticker flow.
        if (AppContext.get("deepLinkUnlock") as? Boolean == true) {
            AppContext.remove("deepLinkUnlock")
            tryGetSticker(false)
        }

        // Loads the banner through adListener, then starts auto-refresh with no initial delay.
        // onPause stops it.
        AdManager.instance.loadAdAsync(
            AdPlacementUtil.getAdInfo("mb1"), false,
            adListener
        )
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("spb1"))
        AdManager.instance.autoRefresh(
            AdPlacementUtil.getAdInfo("mb1"),
            0L,
            AdPlacementUtil.refreshInterval("mb1")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onDestroy removes this flag.
        AppContext.put(true, "main_actived")

        AdPlacementUtil.logEvent("Main", "Open")
        binding?.let { d ->
            var navHeight = 0
            val res = AppContext.appContext.resources
            // getIdentifier returns 0 when the resource is missing, which leaves navHeight at 0.
            // The list's bottom padding is 70 dp plus that height.
            val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                navHeight = res.getDimensionPixelSize(resourceId)
            }
            d.contentRv.setPadding(0, 0, 0, DensityUtils.dpToPx(70f) + navHeight)
            d.contentRv.layoutManager = LinearLayoutManager(requireContext())
            val inflater = LayoutInflater.from(d.contentRv.context)
            val headerBinding = MainBinding.inflate(inflater, d.contentRv, false)
            mainBinding = headerBinding
            // contentRv shows exactly one item, the header root.
            d.contentRv.adapter = HeaderAdapter(headerBinding.root)
            marginLeft = (DensityUtils.getScreenWidth(AppContext.appContext) - motionSize) / 2

            // Puts the flying sticker at its start spot: centred horizontally, 150 dp from the
            // top, motionSize square.
            d.motionSticker.visibility = View.VISIBLE

            val lp = d.motionSticker.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(marginLeft, marginTop, 0, 0)
            lp.height = motionSize
            lp.width = motionSize
            d.motionSticker.layoutParams = lp

            // WinFragment is added into the container while the container starts invisible.
            d.winContainer.visibility = View.INVISIBLE
            childFragmentManager.beginTransaction()
                .add(R.id.win_container, WinFragment()).commit()
        }

        mainBinding?.also { d ->
            ViewCompat.setOnApplyWindowInsetsListener(requireActivity().window.decorView) { _, insets ->
                insets
            }
            d.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            // No item animator, so pack selection changes redraw without animating.
            d.recyclerView.itemAnimator = null
            d.recyclerView.adapter = packAdapter
            pagerAdapter = MainPagerAdapter(childFragmentManager)

            // ui event handler
            packAdapter.dispatcher = PagerItemSelector(this, d)
            d.achievementsButton.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.uiEvent.emit(
                        BindEvent.OnAchieveBtnClicked
                    )
                }
            }
            d.achievementsButtonContainer.visibility =
                if (currentPlan() == 1L) View.VISIBLE else View.GONE
            d.menuButton.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.uiEvent.emit(
                        BindEvent.OnReloadDataClicked
                    )
                }
            }

            d.viewPager.run {
                adapter = pagerAdapter
                // Keeps up to 100 pages on each side alive, so pack pages are not rebuilt while
                // swiping.
                offscreenPageLimit = 100
                currentItem = packAdapter.selectedPosition
                addOnPageChangeListener(PagerPageChangeListener(this@MainFragment, d))
            }
            // Both get buttons take their label from the same string resource.
            setupButtonText(
                d.getButton,
                d.getButtonIv,
                d.getButtonTv1,
                d.getButtonTv2
            )
            setupButtonText(
                d.noAdNoPowerButton,
                d.noAdNoPowerGetButtonIv,
                d.noAdNoPowerGetButtonTv1,
                d.noAdNoPowerGetButtonTv2
            )

            // Width of one sticker cell. The screen width minus 40 dp and 40.5 dp is split into
            // four. For example, with a 1080 px screen and those margins converting to 120 and 121
            // px, this is (1080 − 120 − 121) / 4.0 = 209.75.
            val itemStickerWidth =
                (DensityUtils.getScreenWidth(AppContext.appContext) - DensityUtils.dpToPx(40f) - DensityUtils.dpToPx(40.5f)) / 4.0
            // An estimated header height: four cells plus 90 dp and 60 dp. onFirstDataLoaded later
            // replaces it with the measured header height.
            val headerHeight =
                itemStickerWidth * 4 + DensityUtils.dpToPx(90f) + DensityUtils.dpToPx(60f)
            // The value reads true once the guide has been seen. The flag is written as soon as
            // the guide shows, so it appears only on the first launch.
            FeatureFlags.getInstance().getBoolean("guide_main_read")
                .let { disabled ->
                    binding?.guideMain?.setPaddingTop(headerHeight.toInt())
                    if (!disabled) {
                        FeatureFlags.getInstance().put("guide_main_read", true)
                        guideShowing = true
                        binding?.guideMain?.visibility = View.VISIBLE
                    }
                }

            binding?.guideMain?.setOnGetClick(FollowClickAction(this))
            d.viewPager.run {
                val bl =
                    layoutParams as LinearLayout.LayoutParams
                // The pager is three cells plus 45 dp tall. With the cell example above at 3 px
                // per dp, that is 209.75 × 3 + 135 = 764.25, truncated to 764.
                bl.height = (itemStickerWidth * 3 + DensityUtils.dpToPx(45f)).toInt()
                layoutParams = bl
            }

            d.noAdNoPowerButton.setOnClickListener(RecoverHintClickListener())
            d.getButton.setOnClickListener {
                tryGetSticker(false)
            }
            d.rewardButton.setOnClickListener {
                tryGetSticker(false)
            }
            d.rewardCuteButton.setOnClickListener {
                lifecycleScope.launch {
                    viewModel.uiEvent.emit(
                        BindEvent.OnMakeStickerBtnClicked
                    )
                }
            }

            // Builds one 24 dp lightning icon per MAX_POWER point, with 3 dp side margins.
            // removeAllViews first keeps the count exact when the view is rebuilt.
            d.powerWidget.maxPower = PowerManager.MAX_POWER
            d.powerContainer.removeAllViews()
            for (index in 0 until PowerManager.MAX_POWER) {
                val icon = ImageView(requireContext())
                icon.setBackgroundResource(R.drawable.icon_lightning)
                val params = FrameLayout.LayoutParams(DensityUtils.dpToPx(24f), DensityUtils.dpToPx(24f))
                params.setMargins(DensityUtils.dpToPx(3f), 0, DensityUtils.dpToPx(3f), 0)
                icon.layoutParams = params
                d.powerContainer.addView(icon)
            }

            d.powerContainer.visibility = if (currentPlan() == 1L) View.VISIBLE else View.GONE
            d.leftTimeContainer.visibility = if (currentPlan() == 1L) View.VISIBLE else View.GONE
            d.powerWidget.visibility = if (currentPlan() == 0L) View.VISIBLE else View.GONE
            d.timePowerContainer.visibility = if (currentPlan() == 0L) View.VISIBLE else View.GONE
            d.rewardButton.visibility = if (currentPlan() == 1L) View.VISIBLE else View.GONE
            d.rewardCuteButton.visibility = if (currentPlan() == 0L) View.VISIBLE else View.GONE
        }

        // Subscribed before the first initData() emits, which starts the data collectors.
        viewLifecycleOwner.lifecycleScope.launch {
            // Handles every UI event. The achievements and make-sticker events open
            // HomeClickListener with index 0 and 1.
            viewModel.uiEvent.collect { event ->
                when (event) {
                    BindEvent.OnAchieveBtnClicked -> HomeClickListener(this@MainFragment, 0).onClick(requireView())
                    BindEvent.OnMakeStickerBtnClicked -> HomeClickListener(this@MainFragment, 1).onClick(requireView())
                    BindEvent.OnReloadDataClicked -> {
                        dataJob?.cancel()
                        // launch here uses the collecting coroutine's scope. The collector job is
                        // therefore its child and ends with the view lifecycle.
                        dataJob = launch { HomeDataCollector(this, this@MainFragment).start() }
                        PushGot4StickerCheck(this@MainFragment).run()
                    }
                }
            }
        }
        // The first data load, skipped when there is no binding.
        binding?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                initData()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            loadStickerCache()
        }

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner) {
                onBackPressedMainFragment()
            }

        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("sub1"))
    }

    /**
     * Counts back presses within a 2000 ms window. It is reset by a delayed task.
     */
    private var backPressCount = 0
    /**
     * A second press inside the window finishes the activity. The first press tries the cached
     * qdlg quit ad. When show yields true the press is not counted. Otherwise (no controller, no
     * cached ad, or any other result) it counts the press, shows a hint and schedules the reset.
     */
    private fun onBackPressedMainFragment() {
        val baseActivity = (activity as? BaseActivity)
        if (baseActivity != null && baseActivity.isFinishing)
            return

        if (backPressCount > 0) {
            AdPlacementUtil.logEvent("Main", "Exited")
            activity?.finish()
        } else {
            if (adHelper?.run {
                    AdPlacementUtil.logEvent("Main", "Quit", "Ad", "PreShow")
                    val adInfo =
                        AdPlacementUtil.getAdInfo("qdlg")
                    val interstitialAd =
                        AdManager.instance.getCachedAd(adInfo, true)
                            ?: return@run false
                    AdManager.instance.addListener(adInfo, this.listener)

                    this.show(interstitialAd, true)
                } != true) {

                backPressCount++
                ToastUtil.show(
                    AppContext.appContext, Toast.LENGTH_SHORT,
                    "Press once again to exit"
                )
                TaskExecutor.post({
                    backPressCount = 0
                }, 2000L)
            }
        }
    }

    private suspend fun initData() {
        // Does nothing without a binding. Otherwise it triggers the same reload path as the menu
        // button.
        binding ?: return
        viewModel.uiEvent.emit(
            BindEvent.OnReloadDataClicked
        )
    }

    /**
     * Restores two cached id lists into UnlockRepository. The anim-end set is cleared before
     * refilling, so no old ids remain.
     */
    private suspend fun loadStickerCache() {
        val animEndIds = FeatureFlags.getInstance()
            .getStringArray("cacheNewAnimEndStickers")
        UnlockRepository.newAnimEndStickerIds.clear()
        UnlockRepository.newAnimEndStickerIds.addAll(animEndIds)

        val newStickerIds = FeatureFlags.getInstance()
            .getStringArray("cacheNewStickers")
        UnlockRepository.gachaStickers.value = newStickerIds.toList()
    }

    /**
     * Persists the list, then publishes it to UnlockRepository.gachaStickers.
     */
    suspend fun saveNewStickers(newStickers: ArrayList<String>) {
        FeatureFlags.getInstance()
            .putStringArray("cacheNewStickers", newStickers.toTypedArray())
        UnlockRepository.gachaStickers.value = newStickers
    }

    private suspend fun try2GetSticker(fromProductBanner: Boolean) {
        // Integer division of the two counts. For example, 10 / 10 = 1 shows the all-got hint and
        // stops, while 9 / 10 = 0 continues. A zero divisor throws, which is caught as null, and
        // the flow continues.
        val ratio = try {
            GachaManagerImpl.countFor(1) / GachaManagerImpl.countFor(
                0
            )
        } catch (e: Throwable) {
            null
        }
        if (ratio == 1) {
            val msg =
                AppContext.appContext.getString(R.string.all_gacha_got_hint)
            ToastUtil.show(AppContext.appContext, Toast.LENGTH_LONG, msg)
            return
        }

        if (PowerManager.hasPower()) {
            if (fromProductBanner) {
                AdPlacementUtil.logEvent("SPreview", "Dlg", "GetSticker", "Click")
            } else {
                AdPlacementUtil.logEvent("Home", "GetSticker", "Click")
            }
            // Power is about to go from 1 to 0, so the empty-power event is logged before
            // spending.
            if (PowerManager.prefs().getInt("current_power", PowerManager.MAX_POWER) == 1) {
                AdPlacementUtil.logEvent("Home", "GetSticker", "Power", "0")
            }
            synchronized(PowerManager) {
                // Re-read inside the lock, because hasPower was checked outside it. It decrements
                // only when the value is above zero.
                val stamina = PowerManager.prefs().getInt("current_power", PowerManager.MAX_POWER)
                if (stamina > 0) {
                    val newStamina = stamina - 1
                    PowerManager.prefs().edit().putInt("current_power", newStamina).apply()

                    // Stores the current time under last_got_time only when the new value is
                    // exactly 4. For example, spending from 5 stamps the time, but spending from 4
                    // does not.
                    if (newStamina == 4)
                        PowerManager.prefs().edit().putLong(
                            "last_got_time",
                            System.currentTimeMillis()
                        ).apply()

                    PowerManager.handler.sendEmptyMessage(1)
                }
            }
            // Both branches open the unlock screen without a sticker. Only the source tag differs.
            if (fromProductBanner)
                unlockLauncher.launch(
                    StickerUnlockActivity.IntentFactory.createIntent(
                        requireActivity(), null,
                        "HomeSPreview"
                    )
                )
            else unlockLauncher.launch(
                StickerUnlockActivity.IntentFactory.createIntent(
                    requireActivity(), null,
                    "Home"
                )
            )
        } else {
            // No power: falls back to the rewarded gcr1 ad behind a loading dialog.
            if (fromProductBanner) {
                AdPlacementUtil.logEvent("SPreview", "Dlg", "WatchAD", "Click")
            } else {
                AdPlacementUtil.logEvent("Home", "WatchAD", "Click")
            }
            // Any previous loading dialog is closed first, so only one is open at a time.
            loadingDialog?.dismissAllowingStateLoss()
            val dialog = LoadingDialogFragment()
            loadingDialog = dialog
            dialog.onDismissCallback = {
                loadingDialog = null
            }
            dialog.show(childFragmentManager, "load_reward")
            // Without placement info it shows a toast and returns before the listener is
            // registered.
            val adInfo = AdPlacementUtil.getAdInfo("gcr1")
                ?: run {
                    ToastUtil.show(
                        AppContext.appContext, Toast.LENGTH_LONG,
                        AppContext.appContext.getString(R.string.ad_load_failed)
                    )
                    loadingDialog?.dismissAllowingStateLoss()
                    return
                }
            val cachedAd =
                AdManager.instance.getCachedAd(adInfo, true)
            // The listener is registered before rendering or loading, so the cached ad and a later
            // async load both report their events to it.
            AdManager.instance.addListener(
                adInfo,
                gcrAdListener
            )
            val shown = cachedAd?.let {
                activity?.let { act ->
                    loadingDialog?.dismissAllowingStateLoss()
                    AdDisplayHelper.renderInActivity(act, cachedAd, "gcr1")
                }
            }
            // shown is null when nothing is cached or the activity is gone. The async load then
            // passes no listener of its own and relies on the one registered above.
            if (shown == null) {
                AdManager.instance.loadAdAsync(
                    adInfo,
                    false,
                    null
                )
            }
        }
    }

    private suspend fun unlockPage(
        sticker: GachaSticker,
        header: MainBinding,
        index: Int
    ) {
        // Unlocks the sticker in UnlockRepository first, then turns the pager to its pack's page.
        UnlockRepository.unlock(sticker)
        header.viewPager.currentItem = index
    }

    private suspend fun motionSticker(
        sticker: GachaSticker?,
        d: GuideBinding
    ) {
        Glide.with(this).load(
            sticker?.assetsPath
        ).into(d.motionStickerIv)
        // Waits 1 s after starting the image load, then resets the view to its start spot and
        // size.
        delay(1000)
        d.motionSticker.visibility = View.VISIBLE

        val lp = d.motionSticker.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(marginLeft, marginTop, 0, 0)
        lp.height = motionSize
        lp.width = motionSize
        d.motionSticker.layoutParams = lp

        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animator ->
                // shrinks the sticker while moving it towards the header
                val progress = animator.animatedValue as Float
                // With motionSize 540 and iconMargin 60, progress 0.5 gives 540 − 480 × 0.5 = 300
                // px. The left margin moves from 270 toward rewardOffset in the same linear way.
                val size = (motionSize - (motionSize - iconMargin) * progress).toInt()
                val params = d.motionSticker.layoutParams as FrameLayout.LayoutParams
                params.setMargins(
                    (marginLeft + (rewardOffset - marginLeft) * progress).toInt(),
                    (marginTop + (giftOffset - marginTop) * progress).toInt(),
                    0, 0
                )
                params.width = size
                params.height = size
                d.motionSticker.layoutParams = params
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Read through binding? because the view may be destroyed before the animation
                    // ends.
                    binding?.motionSticker?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            interpolator = DecelerateInterpolator()
            duration = 1000
            start()
        }
    }

    companion object {
        /** One guide at a time: set while a guide shows, cleared when it is followed or closed. */
        @JvmField
        var guideShowing = false

        @JvmField
        var active = false

        @JvmStatic
        fun formatTime(fragment: MainFragment, millis: Long): String {
            val hours = millis / (1000 * 60 * 60)
            val min = millis % (1000 * 60 * 60) / (1000 * 60)
            val sec = millis % (1000 * 60) / 1000
            return String.format(
                "%02d:%02d:%02d",
                hours, min, sec
            )
        }

        @JvmStatic
        fun notifyPowerFull(fragment: MainFragment) {
            if (AppState.isForeground) {
                return
            }
            var enabled = true
            try {
                enabled = ConfigReader.getBoolean(
                    AppRemoteConfig.getInstance().remoteConfig,
                    "push_full_energy_enable"
                )
            } catch (e: Exception) {
            }
            if (enabled && ContextCompat.checkSelfPermission(
                    AppContext.appContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                try {
                    val channelId =
                        "push_power_full_channel"
                    // Notification channels exist only from API 26. Creating the same channel id
                    // again keeps one channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val notificationChannel = NotificationChannel(
                            channelId, "Push power is full Channel", NotificationManager.IMPORTANCE_DEFAULT
                        )
                        (AppContext.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                            notificationChannel
                        )
                    }
                    val intent =
                        Intent(AppContext.appContext, FlashActivity::class.java)
                    intent.putExtra("fromPowerFull", true)
                    // One id serves as both the PendingIntent request code and the notification
                    // id, so a new post replaces an earlier one.
                    val notiId = -696207982
                    // API 31 and above require a mutability flag, so FLAG_IMMUTABLE is added
                    // there. On every version FLAG_UPDATE_CURRENT refreshes the extras.
                    val pendingIntent: PendingIntent? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                            AppContext.appContext,
                            notiId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        ) else PendingIntent.getActivity(
                            AppContext.appContext,
                            notiId,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    val builder =
                        NotificationCompat.Builder(AppContext.appContext, channelId)
                            .setSmallIcon(R.drawable.ic_stat_name)
                            .setContentIntent(pendingIntent)
                            .setContentTitle(
                                AppContext.appContext.getString(R.string.power_is_full_title)
                            ).setContentText(
                                AppContext.appContext.getString(R.string.power_is_full_subtitle)
                            ).setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                    NotificationManagerCompat.from(AppContext.appContext)
                        .notify(notiId, builder.build())
                    // Logged only after notify returned. Any exception skips the log and is
                    // swallowed.
                    AdPlacementUtil.logEventWithParams(
                        "Noti",
                        mapOf("portal" to "FullEnergy"),
                        "GachaPush",
                        "Show"
                    )
                } catch (th: Throwable) {
                }
            }
        }

        /**
         * Shared by both get buttons. The label comes from the button's own context resources.
         */
        @JvmStatic
        fun setupButtonText(
            container: CardView,
            img: ImageView,
            timeLeft: TextView,
            buttonText: TextView
        ) {
            // For "A❤B", timeLeft gets "A" and buttonText gets "B". With a leading ❤, part 0 is
            // empty and only the text after it is shown. Text after a second ❤ is dropped. Without
            // ❤, only timeLeft stays visible and its text is not set.
            val btnTxt = container.context.resources
                .getString(R.string.get_new_sticker)

            if (btnTxt.indexOf("❤") != -1) {
                val splitStr = btnTxt.split("❤")

                if (btnTxt.startsWith("❤")) {
                    timeLeft.visibility = View.GONE
                    img.visibility = View.VISIBLE
                    buttonText.visibility = View.VISIBLE
                    buttonText.text = splitStr[1]
                } else {
                    timeLeft.visibility = View.VISIBLE
                    img.visibility = View.VISIBLE
                    buttonText.visibility = View.VISIBLE
                    timeLeft.text = splitStr[0]
                    buttonText.text = splitStr[1]
                }
            } else {
                timeLeft.visibility = View.VISIBLE
                img.visibility = View.GONE
                buttonText.visibility = View.GONE
            }
        }
    }
}
