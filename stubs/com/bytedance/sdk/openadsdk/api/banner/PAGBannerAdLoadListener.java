// Stand-in for the Pangle SDK (not served here): the outcome of a banner load.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdLoadListener {
    void onAdLoaded(PAGBannerAd ad);

    void onError(int code, String message);
}
