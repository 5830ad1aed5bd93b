/*
 * Hosts the sticker unlock screen in a single FrameLayout, fills a StickerUnlockFragment from the
 * launch intent, and on back press decides whether to preload or show a page-change interstitial.
 * Each back press bumps the shared page count in AdPageChangeState. The remote config values
 * page_change_ad_rate and page_change_ad_begin set the thresholds, and each preload fires two
 * presses before its matching show. A rate ad resets the count and marks rateShown, while a begin
 * ad only marks beginShown; once either flag is set, the begin path is skipped. IntentFactory
 * builds the launching intent, whose portal and gachaSticker extras onCreate reads back.
 */
package com.taltero.singleapp.base.main.unlock

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import app.exit.BaseActivity
import app.sticker.unlock.StickerUnlockFragment
import ad.manager.AdManager
import ads.render.AdDisplayHelper
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaSticker
import analytics.AnalyticsUtil
import ad.model.AdData
import util.ActivityUtils
import logging.Logger
import app.AppContext
import app.remoteconfig.ConfigReader
import pagechange.AdPageChangeState
import app.remoteconfig.AppRemoteConfig
import com.taltero.singleapp.samoyed.R

class StickerUnlockActivity : BaseActivity() {

    // Preloads and, when due, shows the page-change interstitial before leaving the screen.
    override fun onBackPressed() {
        Logger.debug("AD.PageChange", "preloadPageChangeAd")
        val pageCount = AdPageChangeState.pageCount
        // The count is bumped before any check, so this press already counts toward every
        // threshold below.
        pageCount.incrementAndGet()
        Logger.debug("AD.PageChange", "needPreloadByRate")
        // Any failure reading the config leaves the value at 0, which the checks below treat as
        // turned off.
        var preloadRate = 0L
        try {
            preloadRate = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_rate")
        } catch (e: Exception) {
        }
        val needPreloadByRate: Boolean
        if (preloadRate < 1L) {
            Logger.debug("AD.PageChange", "needPreloadByRate false -> { rate < 1 }")
            needPreloadByRate = false
        } else {
            val count = pageCount.get()
            // Preloading starts two presses before the rate show in the show step; with rate 5,
            // the pci1 ad is fetched from count 3 and shown at count 5.
            needPreloadByRate = count >= preloadRate - 2L
            Logger.debug("AD.PageChange", "needPreloadByRate $needPreloadByRate -> { $count >= $preloadRate-2 }")
        }
        if (needPreloadByRate) {
            Logger.debug("AD.PageChange", "preloadPageChangeAd preload rate")
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("pci1"))
        }

        Logger.debug("AD.PageChange", "needPreloadByBegin")
        var preloadBegin = 0L
        try {
            preloadBegin = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_begin")
        } catch (e: Exception) {
        }
        var preloadBeginRate = 0L
        try {
            preloadBeginRate = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_rate")
        } catch (e: Exception) {
        }
        val beginShown = AdPageChangeState.beginShown
        val needPreloadByBegin: Boolean
        // Once the begin ad or any rate ad has been shown, the begin ad is no longer preloaded,
        // since the code shown never clears either flag.
        if (beginShown.get()) {
            Logger.debug("AD.PageChange", "needPreloadByBegin false -> { begin is showed }")
            needPreloadByBegin = false
        } else if (AdPageChangeState.rateShown.get()) {
            Logger.debug("AD.PageChange", "needPreloadByBegin false -> { rate is showed }")
            needPreloadByBegin = false
        } else if (preloadBegin < 1L) {
            Logger.debug("AD.PageChange", "needPreloadByBegin false -> { begin < 1 }")
            needPreloadByBegin = false
        } else if (preloadBegin <= preloadBeginRate || preloadBeginRate <= 0L) {
            val threshold = preloadBegin - 1L
            val count = pageCount.get()
            // Begin shows at begin-1, so this preloads at begin-3; with begin 4, the pcbi1 ad is
            // fetched from count 1 and shown at count 3.
            needPreloadByBegin = count >= threshold - 2L
            Logger.debug("AD.PageChange", "needPreloadByBegin $needPreloadByBegin { $count >= $threshold-2 }")
        } else {
            Logger.debug("AD.PageChange", "needPreloadByBegin false -> { begin > rate And rate > 0}")
            needPreloadByBegin = false
        }
        if (needPreloadByBegin) {
            Logger.debug("AD.PageChange", "preloadPageChangeAd preload begin")
            AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("pcbi1"))
        }

        Logger.debug("AD.PageChange", "showPageChangeAd")
        val show: Boolean
        // A finishing activity gets no ad, but the count bump and any preloads above still stand.
        if (ActivityUtils.isFinishing(this)) {
            Logger.debug("AD.PageChange", "showPageChangeAd false -> { activity id dead }")
            show = false
        } else {
            Logger.debug("AD.PageChange", "needShowByRate")
            val preIsFn = AppContext.get("PRE_IS_FN_ACTIVITY")
            val needShowByRate: Boolean
            // A true PRE_IS_FN_ACTIVITY flag suppresses the rate ad for this press and is cleared,
            // so the next press is judged normally.
            if ((preIsFn as? Boolean) == true) {
                Logger.debug("AD.PageChange", "needShowByRate false -> { preIsFn }")
                AppContext.put(false, "PRE_IS_FN_ACTIVITY")
                needShowByRate = false
            } else {
                var showRate = 0L
                try {
                    showRate = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_rate")
                } catch (e: Exception) {
                }
                if (showRate >= 1L) {
                    val count = pageCount.get()
                    needShowByRate = count >= showRate
                    Logger.debug("AD.PageChange", "needPreloadByRate $needShowByRate -> { $count >= $showRate }")
                } else {
                    Logger.debug("AD.PageChange", "needPreloadByRate false -> { rate < 1 }")
                    needShowByRate = false
                }
            }
            // A null result, either because no rate ad is due or because none is cached, hands
            // over to the begin path below.
            var adData: AdData? = if (needShowByRate) {
                AdManager.instance.getCachedAd(AdPlacementUtil.getAdInfo("pci1"), true)
            } else {
                null
            }
            val rateShown = AdPageChangeState.rateShown
            var showedByBegin = false
            if (adData == null) {
                Logger.debug("AD.PageChange", "needShowByBegin")
                // When the rate step found this flag true, it has already written false to this
                // key before this second read.
                val preIsFnAgain = AppContext.get("PRE_IS_FN_ACTIVITY")
                val needShowByBegin: Boolean
                if ((preIsFnAgain as? Boolean) == true) {
                    Logger.debug("AD.PageChange", "needShowByBegin false -> { preIsFn }")
                    AppContext.put(false, "PRE_IS_FN_ACTIVITY")
                    needShowByBegin = false
                } else {
                    var showBegin = 0L
                    try {
                        showBegin = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_begin")
                    } catch (e: Exception) {
                    }
                    var showBeginRate = 0L
                    try {
                        showBeginRate = ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "page_change_ad_rate")
                    } catch (e: Exception) {
                    }
                    if (beginShown.get()) {
                        Logger.debug("AD.PageChange", "needShowByBegin false -> { begin is showed }")
                        needShowByBegin = false
                    } else if (rateShown.get()) {
                        Logger.debug("AD.PageChange", "needShowByBegin false -> { rate is showed }")
                        needShowByBegin = false
                    } else if (showBegin < 1L) {
                        Logger.debug("AD.PageChange", "needShowByBegin false -> { begin < 1 }")
                        needShowByBegin = false
                    } else if (showBegin <= showBeginRate || showBeginRate <= 0L) {
                        val threshold = showBegin - 1L
                        val count = pageCount.get()
                        // Unlike the preload step, the show threshold has no extra -2; with begin
                        // 4, the ad shows once the count reaches 3.
                        needShowByBegin = count >= threshold
                        Logger.debug("AD.PageChange", "needShowByBegin $needShowByBegin { $count >= $threshold }")
                    } else {
                        Logger.debug("AD.PageChange", "needShowByBegin false -> { begin > rate And rate > 0 }")
                        needShowByBegin = false
                    }
                }
                if (needShowByBegin) {
                    adData = AdManager.instance.getCachedAd(AdPlacementUtil.getAdInfo("pcbi1"), true)
                    showedByBegin = true
                }
            }
            if (adData != null) {
                Logger.debug("AD.PageChange", "showPageChangeAd true -> { adWrapper render }")
                AdDisplayHelper.render(this, null, null, adData, adData.getPid())
                // A begin ad leaves the count running, so the rate ad comes due at the same count
                // as without it, while a rate ad restarts the count from zero.
                if (showedByBegin) {
                    Logger.debug("AD.PageChange", "set { begin -> true }")
                    beginShown.set(true)
                } else {
                    Logger.debug("AD.PageChange", "set { count -> 0; rate -> true }")
                    rateShown.set(true)
                    pageCount.set(0)
                }
                show = true
            } else {
                Logger.debug("AD.PageChange", "showPageChangeAd false -> { adWrapper == null }")
                show = false
            }
        }
        if (show) {
            // Records in AppContext that an ad was rendered on this press; nothing is written when
            // no ad was shown.
            AppContext.put(true, "ad_cp_need_cost")
        }
        // The default back handling runs on every path, whether or not an ad was rendered.
        super.onBackPressed()
    }

    companion object {
        const val NONE_FLAG: Int = 0
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(activity: FragmentActivity, gachaSticker: GachaSticker?, portal: String?): Intent {
            // onCreate reads portal and gachaSticker back under these same keys; a null sticker
            // comes back as null and is then left out of the fragment arguments.
            val intent = Intent(activity, StickerUnlockActivity::class.java)
            intent.putExtra("portal", portal)
            intent.putExtra("gachaSticker", gachaSticker)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupBase()
        // Turning off decor fitting before super.onCreate lets the content draw behind the system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            // The fixed id lets the fragment manager put a restored fragment back into this
            // container after recreation.
            id = R.id.fragment_container
        }
        setContentView(container)

        // A missing portal is logged as unknown, and the Open event fires on every creation,
        // recreation included, because it comes before the early return.
        val portal = intent.getStringExtra("portal") ?: "unknown"
        AdPlacementUtil.logEventWithParams("UnlockSticker", mapOf(AnalyticsUtil.portalParam(portal)), "Open")
        // A recreated page keeps the fragment restored into its container.
        if (savedInstanceState != null) return
        // From Android 13 the typed lookup is used; older releases use the untyped call with as?,
        // so a parcel of another type gives null instead of a crash.
        val stickerArg =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(
                            "gachaSticker",
                            GachaSticker::class.java
                    )
                } else {
                    (intent.getParcelableExtra<Parcelable>(
                                    "gachaSticker"
                            )
                                    as? GachaSticker)
                }

        supportFragmentManager.beginTransaction().apply {
            replace(
                    container.id,
                    StickerUnlockFragment().apply {
                        arguments =
                                Bundle().apply {
                                    // The pack extra is passed on as whatever Parcelable it holds,
                                    // or as null when the intent has none.
                                    putParcelable(
                                            "pack",
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                            ) {
                                                intent.getParcelableExtra(
                                                        "pack",
                                                        Parcelable::class.java
                                                )
                                            } else {
                                                intent.getParcelableExtra<Parcelable>(
                                                        "pack"
                                                )
                                            }
                                    )
                                    putString("portal", portal)
                                    // gachaSticker is only put when present, so the fragment finds
                                    // the key missing rather than set to null.
                                    stickerArg?.let {
                                        putParcelable("gachaSticker", it)
                                    }
                                }
                    }
            )
            // commit queues the transaction, so the fragment attaches after onCreate returns
            // rather than at once.
            commit()
        }
    }
}
