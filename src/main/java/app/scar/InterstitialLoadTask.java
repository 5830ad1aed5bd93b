package app.scar;

import admodel.AdConfig2;
import admodel.AdLoadListener;

import scarads.InterstitialAdWrapper;

/**
 * Wrapped as a Runnable so the load can be run through TaskExecutor.post.
 */
public final class InterstitialLoadTask implements Runnable {
    public final ScarAdapter adapter;
    public final InterstitialAdWrapper ad;
    public final AdConfig2 adConfig;
    public InterstitialLoadTask(ScarAdapter adapter, InterstitialAdWrapper ad, AdConfig2 adConfig) {
        this.adapter = adapter;
        this.ad = ad;
        this.adConfig = adConfig;
    }

    @Override
    public final void run() {
        AdLoadListener listener = new AdLoadListener() {
            @Override
            public final void onAdLoaded() {
                // Only a successful load puts the ad into adapter.loadedAds, keyed by its placement id.
                adapter.loadedAds.put(adConfig.placementId, ad);
            }
        };
        this.ad.loadAd(listener);
    }
}
