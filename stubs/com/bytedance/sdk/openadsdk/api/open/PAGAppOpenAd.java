// Stand-in for the Pangle SDK (not served here): an app-open ad; it loads when it has a unit id, and show() runs its show callbacks.
package com.bytedance.sdk.openadsdk.api.open;

import android.app.Activity;
import android.text.TextUtils;

public class PAGAppOpenAd {
    private PAGAppOpenAdInteractionListener listener;

    public static void loadAd(String unitId, PAGAppOpenRequest request, PAGAppOpenAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGAppOpenAd());
        }
    }

    public void setAdInteractionListener(PAGAppOpenAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fires events at once; the SDK shows its activity first.
     */
    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            listener.onAdDismissed();
        }
    }
}
