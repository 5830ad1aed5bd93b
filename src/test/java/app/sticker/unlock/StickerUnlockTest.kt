/*
 * Drives the sticker unlock screen under Robolectric. Each test builds the activity from an intent
 * with a "portal" extra. Most tests then pump the main looper until an asynchronous outcome
 * appears, and check the sticker database, the result intent, the views and the sounds. Tests fix
 * the draw through RandomCardPool.firstFewTimes before the activity is built, read the result
 * sticker from the activity's result intent, and reach the views through the one
 * StickerUnlockFragment's binding. The DAO, feature flags, remote config and page-change ad
 * counters are process-wide, so tests either reset them or read them before and after.
 */
package app.sticker.unlock

import ad.manager.AdManager
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.view.View
import app.AppContext
import app.flags.FeatureFlags
import app.remoteconfig.AppRemoteConfig
import app.util.AdPlacementUtil
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaSticker
import com.calrolin.gacha.GachaStickerMapper
import com.taltero.singleapp.base.main.unlock.StickerUnlockActivity
import com.taltero.singleapp.samoyed.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import pagechange.AdPageChangeState
import pool.RandomCardPool
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StickerUnlockTest {
    /**
     * The Robolectric application, used to build intents and to read assets and the cache
     * directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Queried directly to count locked stickers before and after a draw, and to read one sticker's
     * unlock and send times.
     */
    private val dao = GachaManagerImpl.dao()

    private fun open(firstFew: Int? = null): StickerUnlockActivity {
        // A null clears any forced value. A number n becomes a one-element list that the pool
        // reads when the screen draws. Here 2 leads to the fail area and 0 to a premium offer.
        RandomCardPool.firstFewTimes = firstFew?.let { mutableListOf(it) }
        val intent = Intent(app, StickerUnlockActivity::class.java).putExtra("portal", "Home")
        // setup() takes the activity through create, start and resume, so its fragment exists by
        // the time views() is called.
        return Robolectric.buildActivity(StickerUnlockActivity::class.java, intent).setup().get()
    }

    /**
     * Polls up to 300 times. Each round advances the main looper clock by 100 ms, so the wait
     * allows up to 30 s of looper time. If the condition never holds, the final assertion fails
     * with "timed out".
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Work on other threads runs on the real clock, so a short real sleep lets it post its
            // results before the next check.
            Thread.sleep(5)
        }
        assertTrue("timed out", done())
    }

    /**
     * single() throws unless the activity holds exactly one fragment, so every views() call also
     * checks that. The !! throws once the binding has been cleared.
     */
    private fun StickerUnlockActivity.views() =
        (supportFragmentManager.fragments.single() as StickerUnlockFragment).binding!!

    /**
     * Stays null until the screen sets a result carrying a "sticker" extra, which is what the
     * waits below key on.
     */
    private fun StickerUnlockActivity.resultSticker() =
        shadowOf(this).resultIntent?.getParcelableExtra<GachaSticker>("sticker")

    /**
     * A sticker counts as locked while its lastUnlockTime is 0. The !! throws if the pack and
     * sticker pair is not stored.
     */
    private fun isLocked(s: GachaSticker) = dao.getSticker(s.packId, s.stickerId)!!.lastUnlockTime == 0L

    /** The players the screen makes, in order; each plays a sound named by its offset in the assets. */
    private fun sounds(): List<MediaPlayer> {
        // The transform turns each asset file descriptor into the text of its start offset.
        // sound() builds the same text, so an expected and a recorded data source are equal
        // exactly when they point at the same asset offset.
        DataSource.setFileDescriptorTransform { _, offset -> "$offset" }
        // Every source gets a 60 000 ms duration and no preparation delay, so the shadow player
        // accepts any sound the screen sets.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // The list fills as the screen creates players, so this must be called before the activity
        // is opened.
        return mutableListOf<MediaPlayer>().also { players -> ShadowMediaPlayer.setCreateListener { player, _ -> players += player } }
    }

    /**
     * Builds the expected data source from the asset's start offset, matching the text the
     * transform gives the recorded one.
     */
    private fun sound(name: String) = DataSource.toDataSource("${app.assets.openFd("sound/$name.mp3").startOffset}")

    @Test
    fun randomDrawFromHomeUnlocksOneLockedStickerReturnsItSendsItAndChecksIt() {
        // Locked ids are taken before the draw, so the drawn sticker can be checked against them.
        val locked = dao.getLockedStickers().map { it.stickerId }
        val players = sounds()
        val activity = open()
        // The shake sound loops while drawing, then gives way to the success sound.
        runUntil { players.isNotEmpty() && shadowOf(players[0]).state == ShadowMediaPlayer.State.STARTED }
        assertTrue(players[0].isLooping)
        runUntil { activity.resultSticker() != null }
        assertEquals(listOf(sound("sound_gacha_prepare"), sound("sound_gacha_success")), players.map { shadowOf(it).dataSource })
        // END is the state a released player reaches, so the shake sound has been let go before
        // the success sound plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players[1]).state)
        val got = activity.resultSticker()!!
        assertTrue(got.stickerId in locked && !isLocked(got))
        // Exactly one sticker leaves the locked list.
        assertEquals(locked.size - 1, dao.getLockedStickers().size)
        assertEquals(View.VISIBLE, activity.views().normalSuccessOperationContainer.visibility)

        activity.views().successSendButton.performClick()
        var chooser: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the share intent under EXTRA_INTENT, and that intent carries the
        // sticker's uri as EXTRA_STREAM.
        val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        // The shared file sits in the cache directory under the uri's last path segment and must
        // hold the asset's bytes.
        assertArrayEquals(app.assets.open(got.fileName).readBytes(), File(app.cacheDir, uri.lastPathSegment!!).readBytes())
        // Sending also records a send time for that sticker.
        assertTrue(dao.getSticker(got.packId, got.stickerId)!!.lastSendTime > 0)

        activity.views().successCheckItButton.performClick()
        runUntil { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("check", false))
    }

    @Test
    fun aStickerGotInThePreviewShowsAsGotAndItsGuideChecksIt() {
        // Clearing the flag makes the guide show. Its button sets the flag again, as the last
        // assertion checks.
        FeatureFlags.getInstance().put("guide_unlock_success", false)
        val chosen = dao.getLockedStickers().first()
        // With a sticker passed in, the screen returns that sticker rather than a random one.
        val intent = Intent(app, StickerUnlockActivity::class.java).putExtra("portal", "SP")
            .putExtra("gachaSticker", GachaStickerMapper.toGachaSticker(chosen))
        val activity = Robolectric.buildActivity(StickerUnlockActivity::class.java, intent).setup().get()
        runUntil { activity.resultSticker() != null }
        assertEquals(chosen.stickerId, activity.resultSticker()!!.stickerId)
        assertEquals(View.VISIBLE, activity.views().normalSuccessOperationContainer.visibility)

        val guide = activity.views().guideView
        assertEquals(View.VISIBLE, guide.visibility)
        guide.findViewById<View>(R.id.guide_get_btn).performClick()
        runUntil { activity.isFinishing }
        assertEquals(View.GONE, guide.visibility)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("check", false))
        assertTrue(FeatureFlags.getInstance().getBoolean("guide_unlock_success"))
    }

    @Test
    fun premiumStickerUnlocksOnlyAfterTheRewardedAd() {
        // Forcing 0 makes the screen offer a premium sticker. It stays locked until the button is
        // used.
        RandomCardPool.firstFewTimes = mutableListOf(0)
        val page = Robolectric.buildActivity(StickerUnlockActivity::class.java, Intent(app, StickerUnlockActivity::class.java).putExtra("portal", "Home")).setup()
        // Waits until the view model holds the offered sticker, so the recreate below has
        // something to keep.
        runUntil { (page.get().supportFragmentManager.fragments.single() as StickerUnlockFragment).viewModel.pendingSticker != null }
        // Recreated, as after a rotation, the screen keeps its one fragment and the sticker it offers.
        val activity = page.recreate().get()
        val fragment = activity.supportFragmentManager.fragments.single() as StickerUnlockFragment
        val offered = fragment.viewModel.pendingSticker!!
        assertEquals(View.VISIBLE, activity.views().premiumUnlockButton.visibility)
        assertTrue(isLocked(offered))
        // No result is set while the offered sticker is still locked.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        activity.views().premiumUnlockButton.performClick()
        // The button's tag turns to "check" once the unlock is done, and the wait keys on that.
        runUntil { activity.views().premiumUnlockButton.tag == "check" }
        assertTrue(!isLocked(offered))
        assertEquals(offered.stickerId, activity.resultSticker()!!.stickerId)
    }

    @Test
    fun failedDrawUnlocksNothingPlaysTheFailSoundAndTryAgainOrBackLeaves() {
        val locked = dao.getLockedStickers().size
        val players = sounds()
        val activity = open(firstFew = 2)
        runUntil { activity.views().gachaFailArea.visibility == View.VISIBLE }
        // A failed draw leaves the locked count as it was and sets no result.
        assertEquals(locked, dao.getLockedStickers().size)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(listOf(sound("sound_gacha_prepare"), sound("sound_gacha_fail")), players.map { shadowOf(it).dataSource })

        activity.views().failTryAgainButton.performClick()
        assertTrue(activity.isFinishing)
        // A fresh screen is needed because the first one is already finishing.
        val again = open(firstFew = 2)
        again.views().backBtn.performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun backShowsThePageChangeAdOnceItsBeginIsReachedThenEveryRatePages() {
        // The page-change counters are static and carry over between tests, so they start from
        // zero here.
        AdPageChangeState.pageCount.set(0)
        AdPageChangeState.beginShown.set(false)
        AdPageChangeState.rateShown.set(false)
        // Writes straight into the remote config cache so that a begin of 1 and a rate of 2 apply
        // without a fetch.
        val config = AppRemoteConfig.getInstance().remoteConfig.configStore.primaryCache.json
        config.put("page_change_ad_begin", "1")
        config.put("page_change_ad_rate", "2")
        val ad = AdPlacementUtil.getAdInfo("pcbi1")
        AdManager.instance.preloadAll(ad)
        // The placement is preloaded and cached before the first back press, so an ad is ready to
        // show.
        runUntil { AdManager.instance.getCachedAd(ad, false) != null }
        val activity = open(firstFew = 2)
        activity.onBackPressed()
        assertTrue(activity.isFinishing && AdPageChangeState.beginShown.get())
        // Showing the ad leaves "ad_cp_need_cost" set to true in AppContext.
        assertEquals(true, AppContext.get("ad_cp_need_cost"))

        // That back also preloaded "pci1", which the second page's back shows; the count starts again.
        val rateAd = AdPlacementUtil.getAdInfo("pci1")
        runUntil { AdManager.instance.getCachedAd(rateAd, false) != null }
        // Cleared so the next check sees only what the following page sets.
        AppContext.remove("ad_cp_need_cost")
        open(firstFew = 2).onBackPressed()
        assertTrue(AdPageChangeState.rateShown.get() && AdPageChangeState.pageCount.get() == 0)
        assertEquals(true, AppContext.get("ad_cp_need_cost"))
        AppContext.remove("ad_cp_need_cost")
        open(firstFew = 2).onBackPressed()
        // After the reset, one page is below the rate of 2, so this back sets nothing.
        assertNull(AppContext.get("ad_cp_need_cost"))
        // Removing the keys returns later tests to the default config.
        config.remove("page_change_ad_begin")
        config.remove("page_change_ad_rate")
    }
}
