// Stand-in for Unity Ads' SCAR adapter (not served here): an error with a code, a message and arguments.
package com.unity3d.scar.adapter.common;

public abstract class WebViewAdsError {
    public final GMAEvent code;
    public final String message;
    public final Object[] args;

    public WebViewAdsError(GMAEvent code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
