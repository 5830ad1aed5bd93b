// Stand-in for the Google Mobile Ads SDK (not served here): loads native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads synchronously with a new NativeAd and ignores the request and the native ad options,
 * whereas the real loader fetches ads asynchronously.
 */
public class AdLoader {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeListener;
    private AdListener listener;

    AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.emptyUnit());
            }
        } else if (nativeListener != null) {
            nativeListener.onNativeAdLoaded(new NativeAd());
        }
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
