// Stand-in for the Google Mobile Ads SDK (not served here): a rewarded ad; it loads when it has a unit id.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    /**
     * Calls back before load returns, unlike the asynchronous SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onAdFailedToLoad(LoadAdError.emptyUnit());
        } else {
            callback.onAdLoaded(new RewardedAd());
        }
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(listener);
    }
}
