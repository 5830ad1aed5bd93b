/*
 * Shows the web page named by the launching intent's "URL_KEY" extra, and closes at once if that
 * extra is missing or empty. The lazily built ObservableWebView is configured, starts loading, and
 * is then put into the binding's wbContent container. Back presses from the system or the back
 * button step through web history before leaving. Pull-to-refresh reloads the current page and is
 * enabled only while the scroll listener reports a value of zero or more.
 */
package com.calrolin.derivative.webview

import viewbinding.ActivityWebBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import webview.WebChromeHandler
import webview.WebPageClient
import webview.ObservableWebView
import ui.ViewClickListener

class WebViewActivity : AppCompatActivity() {

    private val viewBinding: ActivityWebBinding by lazy { ActivityWebBinding.inflate(layoutInflater) }
    private val webView by lazy { ObservableWebView(this) }
    private var url = ""

    /**
     * Goes back one page while the web view has history; otherwise falls through to the activity's
     * default back handling.
     */
    private fun handleBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        // A missing extra becomes "", so the single empty check below covers both the null and the
        // empty case.
        url = intent.getStringExtra("URL_KEY") ?: ""
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }

        webView.settings.apply {
            useWideViewPort = true
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true
            domStorageEnabled = true
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            loadWithOverviewMode = true
            setBuiltInZoomControls(true) // 出现屏幕缩放控件
            setDisplayZoomControls(false) // 隐藏原生缩放控件
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webView.webViewClient = WebPageClient()
        webView.webChromeClient = WebChromeHandler(this)
        webView.loadUrl(url)

        webView.isDrawingCacheEnabled = true
        // Negative values disable the refresh control, so a pull gesture cannot trigger a reload
        // then.
        webView.setOnScrollListener { top ->
            viewBinding.refresh.setEnabled(top >= 0)
        }
        viewBinding.wbContent.removeAllViews()
        viewBinding.wbContent.addView(webView)

        viewBinding.refresh.setOnRefreshListener {
            // The web view's url can be null before any page has loaded, so it falls back to the
            // launch URL.
            val currentURL = webView.url ?: url
            webView.loadUrl(currentURL)
        }
        viewBinding.backBtn.setOnClickListener { handleBack() }
        viewBinding.close.setOnClickListener(ViewClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
        viewBinding.wbContent.removeAllViews() // 解决webView资源占用
    }
}
