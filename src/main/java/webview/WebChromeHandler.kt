package webview

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView

/** The in-app web page's chrome client: the page title becomes the activity's title. */
class WebChromeHandler(private val activity: Activity) : WebChromeClient() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // title may be null, which clears the activity's title.
        activity.title = title
    }
}
