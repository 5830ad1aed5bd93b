// Stand-in for the AppLovin MAX SDK (not served here): loads native ads when it has a unit id, and renders them into a view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onNativeAdLoadFailed(adUnitId, MaxErrorImpl.emptyUnit());
        } else {
            listener.onNativeAdLoaded(null, () -> "stand-in");
        }
    }

    /**
     * Binds nothing; the real loader draws the ad in.
     */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return view != null && ad != null;
    }

    public void destroy(MaxAd ad) {
    }
}
