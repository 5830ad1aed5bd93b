package webview

import android.webkit.WebViewClient

/** The in-app web page's client: links open inside the page. */
class WebPageClient : WebViewClient()
