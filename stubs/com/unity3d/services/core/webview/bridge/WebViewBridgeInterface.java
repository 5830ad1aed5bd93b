// Stand-in for the Unity Ads SDK (not served here): handles a message posted from its web view.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

public interface WebViewBridgeInterface {
    void onHandleInvocation(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy);
}
