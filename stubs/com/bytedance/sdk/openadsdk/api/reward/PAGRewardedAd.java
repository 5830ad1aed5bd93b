// Stand-in for the Pangle SDK (not served here): a rewarded ad; it loads when it has a unit id, and show() runs its show callbacks.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;
import android.text.TextUtils;

public class PAGRewardedAd {
    private PAGRewardedAdInteractionListener listener;

    public static void loadAd(String unitId, PAGRewardedRequest request, PAGRewardedAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGRewardedAd());
        }
    }

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always rewards at once; the SDK rewards after viewing.
     */
    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            listener.onUserEarnedReward(new PAGRewardItem());
            listener.onAdDismissed();
        }
    }
}
