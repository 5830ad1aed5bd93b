/*
 * Robolectric tests of the settings page. Each test builds SettingPageActivity to resumed, clicks
 * rows and reads the intent the page started, or the page's own state. clickRow and rateOk return
 * the shadow's next started intent, which consumes it, so each call sees only what its click
 * opened. rateOk goes through the rate dialog's ok button, and whether the store package is
 * installed decides where it leads.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.calrolin.derivative.webview.WebViewActivity
import com.taltero.singleapp.base.main.feedback.FeedbackEditActivity
import com.taltero.singleapp.base.main.setting.SettingPageActivity
import com.taltero.singleapp.samoyed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Built anew for each test, since JUnit makes a new instance per test method.
     */
    private val page: Activity = Robolectric.buildActivity(SettingPageActivity::class.java).setup().get()

    private fun clickRow(id: Int): Intent? {
        page.findViewById<View>(id).performClick()
        return shadowOf(page).nextStartedActivity
    }

    private fun rateOk(): Intent {
        clickRow(R.id.rate)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun privacyRowOpensTheWebPageWithItsUrl() {
        val opened = clickRow(R.id.privacy)!!
        // The web page activity is started with the intent the row opened, and its WebView is the
        // first child of wb_content.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
            .findViewById<ViewGroup>(R.id.wb_content).getChildAt(0) as WebView
        assertEquals(page.getString(R.string.privacy_url), shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun shareSendsTheTextWithTheLink() {
        val send = clickRow(R.id.share)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The text is the share string followed by two more lines, the last being the configured
        // share link.
        assertEquals(page.getString(R.string.share_app_text) + "\r\n\uD83D\uDC49\r\nhttps://app-share.example", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun rateOkOpensFeedbackWithoutTheStoreAndTheStoreWithIt() {
        assertEquals(FeedbackEditActivity::class.java.name, rateOk().component!!.className)

        // Once the store package is installed, the same ok opens this app's details page addressed
        // to that package.
        shadowOf(page.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val store = rateOk()
        assertEquals("market://details?id=" + page.packageName, store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }

    @Test
    fun feedbackTermsVersionAndBackRowsDoWhatTheirClicksSay() {
        assertEquals(FeedbackEditActivity::class.java.name, clickRow(R.id.feedback)!!.component!!.className)
        val terms = clickRow(R.id.tos)!!
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals("https://blog.example/general/2020/06/10/Community-Guidelines/", terms.dataString)
        val version = page.findViewById<View>(R.id.version).findViewById<TextView>(R.id.right_text)
        assertEquals(View.VISIBLE, version.visibility)
        // The row shows the installed package's versionName.
        assertEquals(page.packageManager.getPackageInfo(page.packageName, 0).versionName, version.text)
        // The back row opens nothing; it finishes the page.
        clickRow(R.id.back_btn)
        assertTrue(page.isFinishing)
    }
}
