package webview

import android.content.Context
import android.webkit.WebView

/** A WebView that reports the top offset of its content (0 at the top, negative once scrolled). */
class ObservableWebView(context: Context) : WebView(context) {
    private var onScroll: ((Int) -> Unit)? = null

    fun setOnScrollListener(listener: (Int) -> Unit) {
        onScroll = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // The scroll offset is negated: scrolling down 120 px reports -120.
        onScroll?.invoke(-t)
    }
}
