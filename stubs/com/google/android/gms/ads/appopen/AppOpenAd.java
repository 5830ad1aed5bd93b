// Stand-in for the Google Mobile Ads SDK (not served here): an app-open ad; it loads when it has a unit id.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends FullScreenAd {
    /**
     * Calls back before load returns; the SDK calls back asynchronously.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onAdFailedToLoad(LoadAdError.emptyUnit());
        } else {
            callback.onAdLoaded(new AppOpenAd());
        }
    }

    public void show(Activity activity) {
        showAd(null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
