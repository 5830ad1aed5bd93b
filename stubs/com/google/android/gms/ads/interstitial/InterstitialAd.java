// Stand-in for the Google Mobile Ads SDK (not served here): an interstitial; it loads when it has a unit id.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd extends FullScreenAd {
    /**
     * Calls back before load returns, unlike the asynchronous SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onAdFailedToLoad(LoadAdError.emptyUnit());
        } else {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void show(Activity activity) {
        showAd(null);
    }
}
