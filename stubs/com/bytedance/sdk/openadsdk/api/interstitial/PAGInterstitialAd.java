// Stand-in for the Pangle SDK (not served here): an interstitial; it loads when it has a unit id, and show() runs its show callbacks.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import android.text.TextUtils;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionCallback listener = new PAGInterstitialAdInteractionCallback() {
    };

    public static void loadAd(String unitId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGInterstitialAd());
        }
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionCallback listener) {
        this.listener = listener;
    }

    /**
     * Fires both events at once; the SDK shows its activity first.
     */
    public void show(Activity activity) {
        listener.onAdShowed();
        listener.onAdDismissed();
    }
}
