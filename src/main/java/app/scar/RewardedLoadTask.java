package app.scar;

import admodel.AdConfig2;
import admodel.AdLoadListener;

import scarads.RewardedAdWrapper;

/**
 * Runnable so the rewarded load can be run through TaskExecutor.post.
 */
public final class RewardedLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final RewardedAdWrapper ad;
    public final AdConfig2 adConfig;

    public RewardedLoadTask(ScarAdapter adapter, RewardedAdWrapper ad, AdConfig2 adConfig) {
        this.adapter = adapter;
        this.ad = ad;
        this.adConfig = adConfig;
    }

    @Override
    public final void run() {
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // The ad reaches adapter.loadedAds, under its placement id, only after onAdLoaded.
                adapter.loadedAds.put(adConfig.placementId, ad);
            }
        };
        this.ad.loadAd(listener);

    }
}
