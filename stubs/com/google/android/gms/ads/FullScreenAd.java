// Stand-in for the Google Mobile Ads SDK (not served here): what its interstitial, rewarded and app-open ads share.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** A loaded full-screen ad: show() runs its callbacks in the order a user sees them (shown, seen, reward, closed). */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    /**
     * All callbacks run before show returns; the SDK reports them later, from its activity.
     */
    protected void showAd(OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() {
        };
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
        if (paidListener != null) {
            paidListener.onPaidEvent(AdValue.none());
        }
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        cb.onAdDismissedFullScreenContent();
    }
}
