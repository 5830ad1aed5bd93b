// Stand-in for the Pangle SDK (not served here): the outcome of an app-open ad load.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdLoadListener {
    void onAdLoaded(PAGAppOpenAd ad);

    void onError(int code, String message);
}
