/*
 * Builds ad wrappers for the banner, interstitial and rewarded formats and defers each load to
 * TaskExecutor.post with zero delay. Each load method looks up the QueryInfo held in the shared
 * signals storage for the config's placement id. It passes that QueryInfo, the base class's error
 * handler and the caller's handler into a new wrapper, then posts a load task. The constructor
 * creates that storage and hands the same object to AppLovinSignals as the signal collector, so
 * the collector and the load methods share one store. Interstitial and rewarded tasks record the
 * wrapper in loadedAds after a successful load.
 */
package app.scar;

import android.content.Context;
import android.widget.RelativeLayout;

import executor.TaskExecutor;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdConfig2;

import scarads.BannerAdWrapper;
import scarads.InterstitialAdWrapper;
import scarads.RewardedAdWrapper;

import scarsignals.AppLovinSignals;

public final class ScarAdapter extends ScarAdapterBase {

    /**
     * Its queryInfos map is keyed by placement id, and each lookup casts the entry to QueryInfo.
     */
    public final com.google.ads.mediation.applovin.SignalsStorage queryInfoHolder;

    public ScarAdapter(IAdsErrorHandler<WebViewAdsError> errorFactory) {
        super(errorFactory);
        queryInfoHolder = new com.google.ads.mediation.applovin.SignalsStorage();
        signalCollector = new AppLovinSignals(queryInfoHolder);
    }

    @Override
    public final void loadBannerAd(
            Context context,
            RelativeLayout parent,
            AdConfig2 adConfig,
            int width,
            int height,
            ScarBannerAdHandler scarBannerAdHandler) {
        BannerAdWrapper banner = new BannerAdWrapper(
                context,
                (QueryInfo) queryInfoHolder.queryInfos.get(adConfig.placementId),
                parent,
                adConfig,
                width,
                height,
                this.errorHandler,
                scarBannerAdHandler);

        // The wrapper is built on the calling thread; only the load goes through
        // TaskExecutor.post.
        TaskExecutor.post(new BannerLoadTask(banner), 0L);
    }

    @Override
    public final void loadInterstitialAd(
            Context context,
            AdConfig2 adConfig,
            ScarInterstitialAdHandler scarInterstitialAdHandler) {
        InterstitialAdWrapper ad = new InterstitialAdWrapper(
                context,
                (QueryInfo) queryInfoHolder.queryInfos.get(adConfig.placementId),
                adConfig,
                this.errorHandler,
                scarInterstitialAdHandler);

        // The task receives this adapter so that its success listener can write the ad into
        // loadedAds.
        TaskExecutor.post(new InterstitialLoadTask(this, ad, adConfig), 0L);
    }

    @Override
    public final void loadRewardedAd(
            Context context,
            AdConfig2 adConfig,
            ScarRewardedAdHandler scarRewardedAdHandler) {
        RewardedAdWrapper ad = new RewardedAdWrapper(
                context,
                (QueryInfo) queryInfoHolder.queryInfos.get(adConfig.placementId),
                adConfig,
                this.errorHandler,
                scarRewardedAdHandler);

        // Same pattern as the interstitial path: build here, load through post, store on
        // success.
        TaskExecutor.post(new RewardedLoadTask(this, ad, adConfig), 0L);
    }
}
