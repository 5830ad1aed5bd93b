package app.sticker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import ad.manager.AdManager
import app.remoteconfig.AppRemoteConfig
import app.flags.FeatureFlags
import app.util.AdPlacementUtil
import app.gacha.preview.GachaPreviewBottomSheet
import app.spread.SpreadManager
import app.main.MainFragment
import app.power.PowerManager
import app.sticker.gachadetail.GachaPackDetailFragment
import app.viewbinding.PagerCardsBinding
import com.calrolin.gacha.EntrySticker
import com.calrolin.gacha.GachaManagerImpl
import com.calrolin.gacha.GachaPack
import com.calrolin.gacha.GachaSticker
import com.taltero.singleapp.base.main.guide.GuidePackStickerView
import com.taltero.singleapp.base.main.pack.PackDetailPageActivity
import com.taltero.singleapp.base.main.v1.sticker.StickerDetailPageActivity
import com.taltero.singleapp.base.model.AuthorInfo
import com.taltero.singleapp.base.model.OnlinePackSticker
import com.taltero.singleapp.base.model.OnlineStickerPack
import com.taltero.singleapp.samoyed.R
import java.io.File
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StickerPagesTest {
    /**
     * Read once per test instance.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** FileProvider keeps its roots for the process; each test has its own cache directory. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The parent a pack page has in the home viewPager: it hears the preview sheet's callbacks. */
    class Parent : Fragment(), GachaPreviewBottomSheet.Listener {
        /**
         * Stickers handed to onStickerGot, in order.
         */
        val got = mutableListOf<GachaSticker>()
        /**
         * Times onPreviewClosed was called.
         */
        var closed = 0
        /**
         * The FrameLayout takes the id content_rv so that packPage can add a page into it.
         */
        override fun onCreateView(i: android.view.LayoutInflater, c: ViewGroup?, s: android.os.Bundle?) = FrameLayout(requireContext()).apply { id = R.id.content_rv }
        override fun onStickerGot(sticker: GachaSticker) { got += sticker }
        override fun onPreviewClosed() { closed++ }
    }

    /** Runs the main looper with its clock while background work posts to it, until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // At most 100 rounds of 100 ms looper time and a 20 ms sleep. The looper runs before the
        // first check, and a condition never met simply returns.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The page of [pack] at viewPager position 2, in [parent] as the home holds it. */
    private fun packPage(parent: Parent, pack: GachaPack): GachaPackDetailFragment {
        // A bare activity hosts the parent, in place of the home.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        // Position 2 keeps the page off position 1, where the guide is wired.
        val page = GachaPackDetailFragment().apply { arguments = bundleOf("pack" to pack, "position" to 2) }
        // commitNow adds the page at once, so its view exists when this returns.
        parent.childFragmentManager.beginTransaction().add(R.id.content_rv, page).commitNow()
        return page
    }

    @Test
    fun packPageOpensItsSpreadsAndThePreviewWhoseRewardedAdGetsTheSticker() {
        val parent = Parent()
        // The second pack in database order.
        val pack = runBlocking { GachaManagerImpl.packFlow.first() }[1]
        val page = packPage(parent, pack)
        val activity = page.requireActivity()
        // The adapter fills from the database, so the test waits until every sticker of the pack
        // is listed.
        settle { page.stickerAdapter.itemCount == pack.stickers.size }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.content_rv)
        // An exact 1080 by 1920 measure and layout binds view holders, so cells can be found by
        // adapter position.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // Position pack.stickers.size is the first item after the sticker cells: the first spread,
        // which opens its link.
        grid.findViewHolderForAdapterPosition(pack.stickers.size)!!.itemView.performClick()
        // Intent has no value equality, so both intents are compared as URI strings.
        assertEquals(Intent(Intent.ACTION_VIEW, Uri.parse(SpreadManager.getItems()[0].link)).toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))
        // Cell 3 is the pack's fourth sticker; its preview opens in the parent's fragment manager
        // under the tag "preview".
        grid.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        settle { parent.childFragmentManager.findFragmentByTag("preview") != null }
        val sheet = parent.childFragmentManager.findFragmentByTag("preview") as GachaPreviewBottomSheet
        assertEquals(pack.stickers[3], sheet.gachaSticker)
        // Once the sheet has a pending ad, its ad container shows.
        settle { sheet.hasPendingAd }
        assertEquals(View.VISIBLE, sheet.binding!!.adContainer.visibility)

        sheet.binding!!.sendButton.performClick()
        // peekNextStartedActivity waits without consuming the intent that assertSharedAsPng then
        // takes.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertSharedAsPng(shadowOf(activity).nextStartedActivity, pack.stickers[3])

        sheet.binding!!.getNewContainer.performClick()
        settle { parent.got.isNotEmpty() }
        // Getting through the rewarded ad hands the sticker to the parent's listener and counts
        // one use.
        assertEquals(listOf(pack.stickers[3].stickerId), parent.got.map { it.stickerId })
        assertEquals(1, FeatureFlags.getInstance().getInt("getNewStickerUseCount"))
    }

    @Test
    fun aPackOfMoreThanTwelveStickersShowsTwelveCellsThenTheSpreads() {
        // A pack of 15 in the database, where the page reads its stickers as it reads the app's packs.
        val file = runBlocking { GachaManagerImpl.packFlow.first() }[1].stickers[0].fileName
        // Rows 1 to 15 of pack "big" all reuse an existing sticker's file, so each has an image to
        // load.
        GachaManagerImpl.dao().insertAll((1..15).map { EntrySticker("big", "big$it", it.toLong(), file, false) })
        val pack = GachaPack("big", runBlocking { GachaManagerImpl.flowForPack("big").first() })
        val page = packPage(Parent(), pack)
        // The adapter lists only the first 12 of the 15.
        settle { page.stickerAdapter.currentList.map { it.gachaSticker } == pack.stickers.take(12) }
        val cells = page.requireView().findViewById<RecyclerView>(R.id.content_rv).adapter as ConcatAdapter
        // The second adapter in the ConcatAdapter holds what follows the cells, so the total is 12
        // plus its count.
        assertEquals(12 + cells.adapters[1].itemCount, cells.itemCount)
    }

    @Test
    fun packPageAtPositionOneWiresTheGuideWhoseGetOpensThePreviewOfItsFirstSticker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The guide view carries its id in the activity, where the page at position 1 wires it.
        val guide = GuidePackStickerView(activity, null).apply { id = R.id.guide_pack_sticker }
        activity.addContentView(guide, ViewGroup.LayoutParams(-1, -1))
        val parent = Parent()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val pack = runBlocking { GachaManagerImpl.packFlow.first() }[0]
        val page = GachaPackDetailFragment().apply { arguments = bundleOf("pack" to pack, "position" to 1) }
        parent.childFragmentManager.beginTransaction().add(R.id.content_rv, page).commitNow()
        settle { page.stickerAdapter.itemCount > 0 }
        // Set as while a guide is up; the guide click clears it.
        MainFragment.guideShowing = true

        // Clicking the guide itself hides it and marks guide_pack_sticker_read.
        guide.performClick()
        assertEquals(View.GONE, guide.visibility)
        assertTrue(FeatureFlags.getInstance().getBoolean("guide_pack_sticker_read") && !MainFragment.guideShowing)
        guide.findViewById<View>(R.id.guide_get_btn).performClick()
        settle { parent.childFragmentManager.findFragmentByTag("preview") != null }
        // Only the get opens a preview: of the first sticker of the pack as its page lists it.
        val first = runBlocking { GachaManagerImpl.flowForPack(pack.packId).first() }[0]
        // Exactly one preview sheet exists, for the pack's first sticker in database order.
        assertEquals(listOf(first.stickerId), parent.childFragmentManager.fragments.filterIsInstance<GachaPreviewBottomSheet>().map { it.gachaSticker.stickerId })
    }

    @Test
    fun previewTryButtonsCloseToTheParentOnlyWithEnergyAndGetWatchesTheAdWithoutALoadingDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = Parent()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, parent).commitNow()
        val sticker = runBlocking { GachaManagerImpl.packFlow.first() }[1].stickers[0]
        // Called before the sheets open, as after each power write below.
        PowerManager.hasPower()
        // Shows a new sheet for the sticker under the tag "preview" and waits until the given
        // button is visible.
        fun open(shown: (PagerCardsBinding) -> View) = GachaPreviewBottomSheet.newInstance(sticker).also {
            it.show(parent.childFragmentManager, "preview")
            settle { it.binding?.let { b -> shown(b).visibility == View.VISIBLE } == true }
        }
        fun power(points: Int) {
            PowerManager.prefs().edit().putInt("current_power", points).putLong("last_got_time", System.currentTimeMillis()).commit()
            PowerManager.hasPower()
        }

        // "Try gacha", and "Recovering" once energy is back: both close the sheet to the parent's draw.
        listOf<(PagerCardsBinding) -> View>({ it.tryToGachaButton }, { it.noAdNoPowerButton }).forEachIndexed { i, button ->
            val sheet = open { it.getButton }
            // Each round opens a sheet with energy and clicks one button. The sheet closes, and
            // parent.closed counts 1, then 2.
            button(sheet.binding!!).performClick()
            settle { !sheet.isAdded }
            assertEquals(i + 1, parent.closed)
        }
        // Without energy, within the reward period, "Recovering" shows; it closes the sheet with a toast and no draw.
        power(0)
        // A reward time of now puts the sheet within the reward period.
        FeatureFlags.getInstance().put("gcr1_reward_last_time", System.currentTimeMillis())
        val empty = open { it.noAdNoPowerButton }
        empty.binding!!.noAdNoPowerButton.performClick()
        settle { !empty.isAdded }
        assertEquals(app.getString(R.string.no_enough_lighting), ShadowToast.getTextOfLatestToast())
        // closed stays 2, because closing with the toast is not reported to the parent.
        assertEquals(2, parent.closed)

        // Full energy makes the get button the one shown.
        power(PowerManager.MAX_POWER)
        val sheet = open { it.getButton }
        sheet.binding!!.getButton.performClick()
        // The get starts the rewarded ad with no loadingDialog in between.
        assertNull(sheet.loadingDialog)
        settle { parent.got.isNotEmpty() }
        assertEquals(listOf(sticker.stickerId), parent.got.map { it.stickerId })
    }

    /** A chooser for one image/png whose content URI reads the sticker's bytes; the send is recorded. */
    private fun assertSharedAsPng(chooser: Intent, sticker: GachaSticker) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI comes from the app's FileProvider.
        assertEquals("com.taltero.singleapp.samoyed.fileprovider", uri.authority)
        // The URI's last segment names the copy in cacheDir, whose bytes must equal the sticker's
        // asset.
        val file = File(app.cacheDir, uri.lastPathSegment!!)
        assertArrayEquals(app.assets.open(sticker.fileName).readBytes(), file.readBytes())
        // Sending also stamps lastSendTime in the database.
        assertTrue(runBlocking { GachaManagerImpl.flowForPack(sticker.packId).first() }.single { it.stickerId == sticker.stickerId }.lastSendTime > 0)
    }

    @Test
    fun detailPageShowsTheStickerItsCountsAndBannerSendsDownloadsOnlyOnceAllowedAndStopsTheBannerRefreshWhenGone() {
        val sticker = runBlocking { GachaManagerImpl.packFlow.first() }[2].stickers[0]
        val intent = Intent(app, StickerDetailPageActivity::class.java).putExtra("sticker", sticker)
        // A 60,000 ms sdb1 refresh interval is put into the fetched config; the end of this test
        // checks the refresh that the banner schedules.
        AppRemoteConfig.getInstance().remoteConfig.configStore.primaryCache.json.put("sdb1_refresh_interval", "60000")
        val page = Robolectric.buildActivity(StickerDetailPageActivity::class.java, intent).setup()
        // Recreated, as after a rotation, the page keeps its one fragment.
        page.recreate()
        val activity = page.get()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        settle { activity.findViewById<ImageView>(R.id.preview)?.drawable != null }
        // Counts are seeded from the stickerId, the key and initTime, so the same inputs give the
        // same number. nextInt(0, 2001) yields 0 to 2000.
        fun count(key: String) = Random("${sticker.stickerId}_${key}_${GachaManagerImpl.initTime}".hashCode()).nextInt(0, 2001).toString()
        assertEquals(count("dCount"), activity.findViewById<TextView>(R.id.download_count_tv).text)
        assertEquals(count("sCount"), activity.findViewById<TextView>(R.id.share_count_tv).text)
        // The placeholder hides once the banner is in adView.
        settle { activity.findViewById<View>(R.id.ad_placeholder).visibility == View.GONE }
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.adView).childCount)

        activity.findViewById<View>(R.id.send_button).performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertSharedAsPng(shadowOf(activity).nextStartedActivity, sticker)

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Stickers/${sticker.stickerId}.png")
        activity.findViewById<View>(R.id.download_button).performClick()
        val refused = shadowOf(activity).lastRequestedPermission
        // The first request is answered with a denial.
        activity.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial downloads nothing (a download would be written within this second).
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertFalse(file.exists())
        activity.findViewById<View>(R.id.download_button).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The download asks for READ_MEDIA_IMAGES alone.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The file is compared once all of it is written.
        val bytes = app.assets.open(sticker.fileName).readBytes()
        // settle polls until the file reaches the asset's length.
        settle { file.length() == bytes.size.toLong() }
        assertArrayEquals(bytes, file.readBytes())

        // The sdb1 refresh waits on the ad timer while the page shows; the page's stop removes it.
        val timer = AdManager.getTimerHandler(AdManager.instance)
        // The timer's message code for sdb1 is the hashCode of its pid.
        val sdb1 = AdPlacementUtil.getAdInfo("sdb1").pid.hashCode()
        settle { timer.hasMessages(sdb1) }
        // settle does not fail, so the message is asserted after it.
        assertTrue(timer.hasMessages(sdb1))
        // Stopping and destroying the page must clear the pending refresh.
        page.pause().stop().destroy()
        settle { !timer.hasMessages(sdb1) }
        assertFalse(timer.hasMessages(sdb1))
    }

    @Test
    fun packDetailPageShowsThePackOfItsIntentAndItsBanner() {
        // Two stickers, the second one with a null where the first has a link.
        val stickers = listOf(OnlinePackSticker("s1", "https://blog.example/s1.webp", "https://blog.example/s1.png"), OnlinePackSticker("s2", null, "https://blog.example/s2.png"))
        val pack = OnlineStickerPack("p1", AuthorInfo(null, "a1", "Ann"), 1, "p1", "Cats", "https://blog.example/p1.zip", "p1", 0, 0, true, "", stickers)
        val intent = Intent(app, PackDetailPageActivity::class.java).putExtra("data", pack)
        // recreate() runs before the checks, so the page must still hold one fragment after
        // recreation.
        val activity = Robolectric.buildActivity(PackDetailPageActivity::class.java, intent).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertEquals("Cats", activity.findViewById<TextView>(R.id.title).text)
        assertEquals("Ann", activity.findViewById<TextView>(R.id.author_tv).text)
        // The count line is built from the two stickers.
        assertEquals("2 stickers", activity.findViewById<TextView>(R.id.count_tv).text)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.content_rv).adapter!!.itemCount)
        settle { activity.findViewById<View>(R.id.ad_placeholder).visibility == View.GONE }
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.adView).childCount)
        activity.findViewById<View>(R.id.back_btn).performClick()
        // The back button finishes the page.
        assertTrue(activity.isFinishing)
    }
}
