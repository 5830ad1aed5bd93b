/*
 * Robolectric tests that start MainActivity, or the splash before it, and drive the home: pack
 * tabs and pages, the energy widget and its refills, interstitial, banner, rewarded and quit ads,
 * the full-energy notification, the push dialog and the pages the home opens. Every activity comes
 * from start(), which records its controller so closeHomes can destroy it and then wait for
 * AdManager.instance.loadingAds to empty. Shared process state is reset around each test: captured
 * sticker unlock times are restored, one sticker is locked, the main guide flag is cleared and a
 * new AdManager replaces the old one. waitUntil advances both the main looper's clock and real
 * time, because database and ad work post back from other threads.
 */
package app.main

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ad.listener.AdListener
import ad.manager.AdManager
import ad.model.AdData
import app.AppContext
import app.remoteconfig.AppRemoteConfig
import app.remoteconfig.ConfigReader
import app.exit.MainQuitNativeAdDialog
import app.flags.FeatureFlags
import app.gacha.preview.GachaPreviewBottomSheet
import app.power.PowerManager
import app.sticker.gachadetail.GachaPackDetailFragment
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaManagerImpl
import com.taltero.singleapp.base.MainActivity
import com.taltero.singleapp.base.flash.FlashActivity
import com.taltero.singleapp.base.main.achievement.AchievementRatePageActivity
import com.taltero.singleapp.base.main.unlock.StickerUnlockActivity
import com.taltero.singleapp.samoyed.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper with its clock while background work (database, ads) posts to it. */
    private fun waitUntil(done: () -> Boolean) {
        // Up to 300 rounds of 100 ms looper time plus a 100 ms real sleep, about 30 s of each. The
        // check comes first, so a condition already met costs no clock.
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // After the last round the condition is checked once more, and the test fails with "timed
        // out" if it still does not hold.
        assertTrue("timed out", done())
    }

    /**
     * single() fails the test unless exactly one MainFragment is in the activity's fragment
     * manager.
     */
    private fun fragment(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    /**
     * Controllers of every activity built through start(), in build order; closeHomes tears each
     * one down.
     */
    private val homes = mutableListOf<ActivityController<MainActivity>>()

    /**
     * The controller joins homes before setup() drives the activity to resumed. The default intent
     * carries no extras.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { homes += it }.setup().get()

    /**
     * More than one tab means pack tabs have arrived after the leading "header" item, which the
     * splash test shows comes first.
     */
    private fun home(): MainActivity {
        val activity = start()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.header_rv).adapter?.itemCount ?: 0) > 1 }
        return activity
    }

    /** The gacha database outlives a test: it is put back as it was found. */
    private val stickers = runBlocking { GachaManagerImpl.packFlow.first() }.flatMap { it.stickers }

    /**
     * JUnit builds a new instance per test, so stickers is read from the database before this
     * runs. Locking its last sticker sets that sticker's unlock time to 0, and closeHomes writes
     * every captured time back.
     */
    @Before
    fun setUp() {
        // One sticker is locked so that a draw has something to get.
        GachaManagerImpl.dao().updateUnlockTime(stickers.last().packId, 0L, stickers.last().stickerId)
        // Called before any home starts. Tests that rewrite current_power and last_got_time call
        // it again after their commit.
        PowerManager.hasPower()
        // Left by earlier tests in this process: the first-run guide seen, ads cached or loading, the
        // ad loaders' events sent elsewhere. A new manager starts clean, as in a new process.
        FeatureFlags.getInstance().put("guide_main_read", false)
        AdManager.instance = AdManager(app)
    }

    /** The homes close, and the ad loads they started end: their waits on the main looper would outlive the test. */
    @After
    fun closeHomes() {
        // Each controller goes through pause, stop and destroy in that order, as a closing
        // activity would.
        homes.forEach { it.pause().stop().destroy() }
        // Uses the same bounded wait, so a load that never ends fails teardown with "timed out".
        waitUntil { AdManager.instance.loadingAds.isEmpty() }
        // Writes back each captured unlock time, undoing setUp's lock and any unlock the test
        // made.
        stickers.forEach { GachaManagerImpl.dao().updateUnlockTime(it.packId, it.lastUnlockTime, it.stickerId) }
    }

    @Test
    fun theSplashLeadsToTheHomeWithTheHistoryTabThenThePacks() {
        // Launched with the launcher action and category, as from the device's home screen.
        val splash = Robolectric.buildActivity(FlashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FlashActivity::class.java)).setup().get()
        var next: Intent? = null
        waitUntil {
            next = shadowOf(app).nextStartedActivity
            // Robolectric records a permission request as a started activity with this action. The
            // requested permissions are granted and the splash receives the result.
            if (next?.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                val request = shadowOf(splash).lastRequestedPermission
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                // IntArray(1) holds a single zero, PackageManager.PERMISSION_GRANTED, for the
                // first requested permission.
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1))
                // Clearing next keeps the loop waiting for the activity the splash opens after the
                // grant.
                next = null
            }
            next != null
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The splash's own intent is reused so any extras it set reach the home.
        val activity = start(next!!)
        val tabs = activity.findViewById<RecyclerView>(R.id.header_rv)
        waitUntil { (tabs.adapter?.itemCount ?: 0) > 1 }

        val packs = runBlocking { GachaManagerImpl.packFlow.first() }.map { it.packId }
        val shown = (0 until tabs.adapter!!.itemCount).map { (tabs.adapter as PackAdapter).getItem(it).packId }
        // Tabs list "header", then each pack id in database order; with two packs that is three
        // items.
        assertEquals(listOf("header") + packs, shown)
        // The pager has one page per tab, the header page included, so a page index and its tab
        // index agree.
        assertEquals(shown.size, activity.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // The "mb1" banner goes into the home's ad frame.
        waitUntil { activity.findViewById<ViewGroup>(R.id.adView).childCount > 0 }
    }

    @Test
    fun theFirstRunGuideSpendsOneEnergyAndOpensTheUnlockScreenWhoseResultMovesThePager() {
        val activity = home()
        // The home starts at five points of energy; the guide's get spends one.
        assertEquals(5, PowerManager.power.value)
        val guide = activity.findViewById<View>(R.id.guide_main)
        assertEquals(View.VISIBLE, guide.visibility)
        guide.findViewById<View>(R.id.guide_get_btn).performClick()
        // Idling runs the work the click posted, before the guide's visibility is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, guide.visibility)

        assertEquals(4, PowerManager.power.value)
        // Spending a point writes a positive last_got_time into PowerManager's prefs.
        assertTrue(PowerManager.prefs().getLong("last_got_time", 0L) > 0L)
        val unlock = shadowOf(app).nextStartedActivity
        assertEquals(StickerUnlockActivity::class.java.name, unlock.component!!.className)
        // The portal extra names where the unlock screen was opened from: "Home" here, "SP" from a
        // preview sheet.
        assertEquals("Home", unlock.getStringExtra("portal"))

        val packs = runBlocking { GachaManagerImpl.packFlow.first() }
        val sticker = packs.last().stickers.last()
        // With check false, the result moves the pager to the sticker's pack. That is page
        // packs.size, since page 0 is the header; with three packs it is page 3.
        shadowOf(activity).receiveResult(unlock, Activity.RESULT_OK,
            Intent().putExtra("sticker", sticker).putExtra("check", false))
        waitUntil { activity.findViewById<ViewPager>(R.id.view_pager).currentItem == packs.size }
        // The result also records the sticker in UnlockRepository.gachaStickers.
        assertTrue(sticker.stickerId in UnlockRepository.gachaStickers.value)
        // "check it" on the unlock screen: back to the first page, where the sticker flies in
        shadowOf(activity).receiveResult(unlock, Activity.RESULT_OK,
            Intent().putExtra("sticker", sticker).putExtra("check", true))
        waitUntil { activity.findViewById<ViewPager>(R.id.view_pager).currentItem == 0 }
        val flyIn = fragment(activity).binding!!.motionSticker
        // The fly-in view hides once its motion ends. By then its width equals the fragment's
        // iconMargin.
        waitUntil { flyIn.visibility == View.GONE }
        assertEquals(fragment(activity).iconMargin, flyIn.layoutParams.width)
    }

    @Test
    fun theEnergyShowsOnItsWidgetWithTheTimeToTheNextPoint() {
        // commit() writes synchronously, unlike apply(), so both values are stored before
        // hasPower() is called.
        PowerManager.prefs().edit().putInt("current_power", 4).putLong("last_got_time", System.currentTimeMillis()).commit()
        PowerManager.hasPower()
        val activity = home()
        val header = fragment(activity).mainBinding!!
        waitUntil { fragment(activity).lastPower == 4 && header.timeLeftText.text.isNotEmpty() }
        assertEquals(View.VISIBLE, header.timePowerContainer.visibility)
        // A point spent just now leaves a countdown of 30:00 or, a second later, 29:59, so the
        // regex accepts minute 29 or 30.
        assertTrue(header.timeLeftText.text.matches(Regex("00:(29|30):\\d\\d")))
        // Drawables loaded from one resource share a ConstantState. Identity therefore picks out
        // the icons drawn with the lit gradient: four of them for four points.
        val lit = ContextCompat.getDrawable(activity, R.drawable.gradient_power_link)!!.constantState
        val icons = header.powerWidget.binding.viewPowerContainer
        assertEquals(4, (0 until icons.childCount).count { (icons.getChildAt(it) as ImageView).drawable.constantState === lit })
    }

    @Test
    fun aResumeShowsTheCachedInterstitialUnlessTheSplashTurnedAdsOff() {
        val mi1 = AdPlacementUtil.getAdInfo("mi1")
        // The mi1 interstitial is loaded into the cache first, so a resume has an ad to take.
        AdManager.instance.preloadAll(mi1)
        waitUntil { AdManager.instance.getCachedAd(mi1, false) != null }
        val cached = AdManager.instance.getCachedAd(mi1, false)
        start(Intent(app, MainActivity::class.java).putExtra("enable_ad", false))
        // With enable_ad false, the resume leaves the cached object in place.
        assertEquals(cached, AdManager.instance.getCachedAd(mi1, false))
        start()
        // A plain launch takes the cached ad. The cache then holds another object or none, and the
        // identity check passes either way.
        waitUntil { AdManager.instance.getCachedAd(mi1, false) !== cached }
    }

    @Test
    fun aLockedStickerGotInThePreviewThroughItsRewardedAdIsUnlockedAndOpensTheUnlockScreen() {
        val activity = home()
        val home = fragment(activity)
        val locked = stickers.last()
        // The locked sticker is the last one of the last pack, whose page is packs.size because
        // page 0 is the header.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = runBlocking { GachaManagerImpl.packFlow.first() }.size
        var page: GachaPackDetailFragment? = null
        waitUntil {
            // Pages are created as the pager needs them, so the page of the locked sticker's pack
            // is searched for again each round.
            page = home.childFragmentManager.fragments.filterIsInstance<GachaPackDetailFragment>().find { it.pack?.packId == locked.packId }
            (page?.stickerAdapter?.itemCount ?: 0) > 0
        }
        val grid = page!!.requireView().findViewById<RecyclerView>(R.id.content_rv)
        // An exact 1080 by 1920 measure and layout binds the grid's view holders, so the last cell
        // can be found by adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // The sticker adapter's last position holds the locked sticker, the last one of its pack.
        grid.findViewHolderForAdapterPosition(page!!.stickerAdapter.itemCount - 1)!!.itemView.performClick()
        waitUntil { (home.childFragmentManager.findFragmentByTag("preview") as GachaPreviewBottomSheet?)?.hasPendingAd == true }
        val sheet = home.childFragmentManager.findFragmentByTag("preview") as GachaPreviewBottomSheet
        assertEquals(locked.stickerId, sheet.gachaSticker.stickerId)
        // Reads the sticker's unlock time afresh from the database on each call; 0 means locked,
        // as setUp left it.
        fun unlockTime() = runBlocking { GachaManagerImpl.flowForPack(locked.packId).first() }.single { it.stickerId == locked.stickerId }.lastUnlockTime
        assertEquals(0L, unlockTime())

        sheet.binding!!.getNewContainer.performClick()
        var unlock: Intent? = null
        // nextStartedActivity consumes each intent, so the last one seen is kept until it is the
        // unlock screen.
        waitUntil { unlock = shadowOf(app).nextStartedActivity ?: unlock; unlock?.component?.className == StickerUnlockActivity::class.java.name }
        assertEquals("SP", unlock!!.getStringExtra("portal"))
        assertTrue(unlockTime() > 0L)
    }

    @Test
    fun atZeroEnergyTheRewardedAdRefillsToFiveAndShowsTheRewardDialog() {
        // Zero points with a last_got_time of now, so nothing has recovered when the home opens.
        PowerManager.prefs().edit().putInt("current_power", 0).putLong("last_got_time", System.currentTimeMillis()).commit()
        PowerManager.hasPower()
        val activity = home()
        activity.findViewById<View>(R.id.reward_cute_button).performClick()
        waitUntil { fragment(activity).childFragmentManager.findFragmentByTag("got_reward") != null }
        // The rewarded ad refills to five, both in memory and in the "power" prefs file.
        assertEquals(5, PowerManager.power.value)
        assertTrue(app.getSharedPreferences("power", Context.MODE_PRIVATE).getInt("current_power", 0) == 5)

        // Spent again while the reward is recent: the button only says that energy is recovering.
        PowerManager.prefs().edit().putInt("current_power", 0).commit()
        // Sent after the direct prefs write, as the notification test also does. The header below
        // then shows the change from the reward button.
        PowerManager.handler.sendEmptyMessage(1)
        val header = fragment(activity).mainBinding!!
        waitUntil { header.noAdNoPowerButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, header.rewardContainer.visibility)
        header.noAdNoPowerButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.gacha_recovering_hint), ShadowToast.getTextOfLatestToast())
        // No load_reward fragment appears after the click.
        assertNull(fragment(activity).childFragmentManager.findFragmentByTag("load_reward"))

        // A later ad that closes before its reward refills nothing.
        val gcr = MainFragment::class.java.getDeclaredField("gcrAdListener").apply { isAccessible = true }.get(fragment(activity)) as AdListener
        gcr.onAdExtraEvent(AdData(), 6, null)
        // The fallback of 5 keeps a missing key from passing as 0.
        assertEquals(0, PowerManager.prefs().getInt("current_power", 5))
        assertEquals("Get Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBannerThatFailsToLoadIsTriedAgainEveryTwoSeconds() {
        // The remote config's in-memory fetched JSON is edited directly; ConfigReader reads
        // ad_placements from it.
        val config = AppRemoteConfig.getInstance().remoteConfig.configStore.primaryCache.json
        val placements = JSONObject(ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_placements"))
        // Only mb1's unit is emptied, and the whole placements JSON is written back as one string.
        config.put("ad_placements", placements.apply { getJSONObject("mb1").put("unit", "") }.toString())
        // Counts analytics log lines for AD_Error events whose message carries pid=mb1; each line
        // is one failed load.
        fun failures() = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event AD_Error ") && "pid=mb1" in it.msg }
        try {
            start()
            waitUntil { failures() > 0 }
            val first = failures()
            // Two more failures after the first show the load being retried. waitUntil's looper
            // clock lets delayed retries fire.
            waitUntil { failures() >= first + 2 }
        } finally {
            // Removing the key lets later reads fall back to the default placements.
            config.remove("ad_placements")
        }
    }

    @Test
    fun backShowsTheQuitAdWhenOneIsReadyElseExitsOnTheSecondPress() {
        val quitAd = AdPlacementUtil.getAdInfo("qdlg")
        var activity = home()
        // The quit placement must be cached for back to show the dialog.
        waitUntil { AdManager.instance.getCachedAd(quitAd, false) != null }
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as MainQuitNativeAdDialog
        // The native ad fills the dialog's ad container as its only child.
        assertEquals(1, dialog.findViewById<ViewGroup>(R.id.ad_container).childCount)
        // The shown ad's placement is preloaded again.
        waitUntil { AdManager.instance.getCachedAd(quitAd, false) != null }
        // Its close button goes back to the home; the next back shows the quit ad again.
        dialog.findViewById<View>(R.id.close).performClick()
        // Both must be false: the close dismisses the dialog and keeps the activity.
        assertFalse(dialog.isShowing || activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        (ShadowDialog.getLatestDialog() as MainQuitNativeAdDialog).findViewById<View>(R.id.quit).performClick()
        assertTrue(activity.isFinishing)

        activity = home()
        // Emptying the ad cache leaves no quit ad, so back falls to the two-press exit.
        AdManager.instance.cacheManager.cache.clear()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press once again to exit", ShadowToast.getTextOfLatestToast())
        // The first press only warns; the second one finishes the home.
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun energyFullPostsTheNotificationOnlyWithThePermission() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Writes both power prefs synchronously, then messages PowerManager.handler. The waits
        // below show the change reaching the home's lastPower.
        fun power(points: Int, lastGot: Long) {
            PowerManager.prefs().edit().putInt("current_power", points).putLong("last_got_time", lastGot).commit()
            PowerManager.handler.sendEmptyMessage(1)
        }
        power(4, System.currentTimeMillis())
        val home = fragment(home())
        waitUntil { home.lastPower == 4 }
        // The app is in the background here (no activity has started the process lifecycle).
        power(4, System.currentTimeMillis() - PowerManager.RECOVER_MS)
        waitUntil { home.lastPower == 5 }
        // Without POST_NOTIFICATIONS granted, no notification is posted under this id.
        assertNull(notifications.getNotification(-696207982))

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Energy goes back to 4 first, so that reaching full happens again.
        power(4, System.currentTimeMillis())
        waitUntil { home.lastPower == 4 }
        power(4, System.currentTimeMillis() - PowerManager.RECOVER_MS)
        waitUntil { home.lastPower == 5 }
        assertNotNull(notifications.getNotification(-696207982))
    }

    @Test
    fun thePushOfFourStickersOffersThemAndTheRewardedAdUnlocksThem() {
        // The fromGet4Stickers extra makes the home open the push dialog.
        val intent = Intent(app, MainActivity::class.java).putExtra("fromGet4Stickers", true)
        val activity = start(intent)
        val home = fragment(activity)
        waitUntil { home.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment") != null }
        val dialog = home.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment") as app.push.gacha.PushGotStickerDialog
        // The offered stickers start locked.
        assertTrue(dialog.stickers.none { it.isGot })

        dialog.binding!!.okBtn.performClick()
        // The ok button's tag becomes true after the ad. By then every offered sticker is in the
        // unlocked list, and a second click closes the dialog.
        waitUntil { dialog.binding!!.okBtn.tag == true }
        val got = runBlocking { GachaManagerImpl.unlockedStickersFlow().first() }.map { it.stickerId }
        assertTrue(dialog.stickers.all { it.stickerId in got })
        dialog.binding!!.okBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment"))

        // The menu button reloads the home's data, which checks for the push again.
        AppContext.put(true, "fromGet4Stickers")
        activity.findViewById<View>(R.id.menu_button).performClick()
        waitUntil { home.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment") != null }

        // An ad that ends unrewarded after the dialog has closed only says so.
        val again = home.childFragmentManager.findFragmentByTag("PushGot4StickerDialogFragment") as app.push.gacha.PushGotStickerDialog
        again.binding!!.closeBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Called straight on the dialog's adListener with an empty AdData, after the close has run
        // on the looper.
        again.adListener.onAdExtraEvent(AdData(), 6, null)
        assertEquals("Get Error", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAchievementsButtonOpensThePageWhoseResultKeepsTheNewStickers() {
        val activity = home()
        activity.findViewById<View>(R.id.achievements_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click's work is idled before nextStartedActivity is read.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(AchievementRatePageActivity::class.java.name, page.component!!.className)

        shadowOf(activity).receiveResult(page, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("new_stickers", arrayListOf("circle_1")))
        // The repository then holds exactly the returned ids, here the one "circle_1".
        waitUntil { UnlockRepository.gachaStickers.value == listOf("circle_1") }
    }
}
