/*
 * Checks the web page screen. An empty URL extra makes the activity finish during setup. With a
 * real URL, the WebView inside the wb_content container drives two things: whether pull-to-refresh
 * is enabled, and what the back button does. Back steps through the WebView's history before it
 * finishes the activity.
 */
package com.calrolin.derivative.webview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.taltero.singleapp.samoyed.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    @Test
    fun anEmptyUrlClosesThePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("URL_KEY", "")
        assertTrue(Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun backGoesBackInThePageThenClosesAndScrollingDownStopsPullToRefresh() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("URL_KEY", "https://blog.example/a")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView is reached as the first child of the wb_content container, not by an id of
        // its own.
        val web = page.findViewById<ViewGroup>(R.id.wb_content).getChildAt(0) as WebView
        val refresh = page.findViewById<View>(R.id.refresh)
        // Refresh is off while the page is scrolled down (300 px) and comes back at the top (0).
        web.scrollTo(0, 300)
        assertFalse(refresh.isEnabled)
        web.scrollTo(0, 0)
        assertTrue(refresh.isEnabled)

        // A link followed inside the page: the shadow keeps history only for pages it is told were loaded.
        shadowOf(web).pushEntryToHistory("https://blog.example/a")
        shadowOf(web).pushEntryToHistory("https://blog.example/b")
        // With two entries, the first back returns to the earlier page and keeps the screen open.
        // With no history left, the second back finishes it.
        page.findViewById<View>(R.id.back_btn).performClick()
        assertEquals("https://blog.example/a", web.originalUrl)
        assertFalse(page.isFinishing)
        page.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(page.isFinishing)
    }
}
