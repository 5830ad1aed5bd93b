// Stand-in for the Pangle SDK (not served here): a banner; it loads when it has a unit id.
package com.bytedance.sdk.openadsdk.api.banner;

import android.text.TextUtils;

public class PAGBannerAd {
    private PAGBannerAdInteractionListener listener;

    public static void loadAd(String unitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGBannerAd());
        }
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }
}
