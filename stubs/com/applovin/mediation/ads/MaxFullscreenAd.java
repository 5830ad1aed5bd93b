// Stand-in for the AppLovin MAX SDK (not served here): what its interstitial, rewarded and app-open ads share.
package com.applovin.mediation.ads;

import android.text.TextUtils;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/** Loads when it has a unit id; showAd() runs the listener's show callbacks (displayed, reward, hidden). */
public abstract class MaxFullscreenAd implements MaxAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "stand-in";
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = !TextUtils.isEmpty(adUnitId);
        if (ready) {
            listener.onAdLoaded(this);
        } else {
            listener.onAdLoadFailed(adUnitId, MaxErrorImpl.emptyUnit());
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Calls back at once here; the real SDK calls back as its full-screen ad plays.
     */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        listener.onAdDisplayed(this);
        if (listener instanceof MaxRewardedAdListener) {
            MaxRewardedAdListener rewarded = (MaxRewardedAdListener) listener;
            rewarded.onRewardedVideoStarted(this);
            rewarded.onRewardedVideoCompleted(this);
            rewarded.onUserRewarded(this, new MaxReward() {
            });
        }
        listener.onAdHidden(this);
    }

    public void destroy() {
        ready = false;
    }
}
