// Stand-in for the Pangle SDK (not served here): the outcome of a rewarded ad load.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd ad);

    void onError(int code, String message);
}
