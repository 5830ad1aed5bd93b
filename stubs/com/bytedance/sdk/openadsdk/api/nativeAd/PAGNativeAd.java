// Stand-in for the Pangle SDK (not served here): a native ad; it loads when it has a unit id.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.text.TextUtils;

public class PAGNativeAd {
    public static void loadAd(String unitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGNativeAd());
        }
    }
}
