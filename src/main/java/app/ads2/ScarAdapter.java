/*
 * Loads interstitial, rewarded and banner ads. Each load method builds a loader for its format
 * from the context, the config, the shared ScarCore, the base error handler and the caller's
 * handler, then posts a task that runs the load. The constructor builds the core from the signals
 * URL and hands it to the signal collector, so both exist before any load call.
 */
package app.ads2;

import android.content.Context;
import android.widget.RelativeLayout;

import executor.TaskExecutor;

import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdConfig2;
import adloaders.ScarBannerAd;
import adloaders.ScarInterstitialAd;
import adloaders.ScarRewardedAd;
import scarconfig.ScarConfig;
import scarcore.ScarCore;
import signals.SignalCollector;

/**
 * Each load is wrapped in a Runnable and handed to TaskExecutor.post instead of running inside
 * the calling method.
 */
public final class ScarAdapter extends ScarAdapterBase
{
	/**
	 * One instance is shared by every loader this adapter creates and by the signal collector.
	 */
	public final ScarCore scarCore;

	public ScarAdapter(com.unity3d.scar.adapter.common.IAdsErrorHandler<WebViewAdsError> errorHandler, String scarSignalsUrl)
	{
		super(errorHandler);
		this.scarCore = new ScarCore(new ScarConfig(scarSignalsUrl));
		// The core is assigned first because the collector takes it as its argument.
		this.signalCollector = new SignalCollector(this.scarCore);
	}
	
	@Override
	public final void loadInterstitialAd(Context context, AdConfig2 config, ScarInterstitialAdHandler handler)
	{
		ScarInterstitialAd adLoader = new ScarInterstitialAd(context, this.scarCore, config, this.errorHandler, handler);
		// The task is given this adapter so a successful load can be recorded in its loadedAds
		// map.
		TaskExecutor.post(new InterstitialLoadTask(this, adLoader, config), 0L);
	}

	@Override
	public final void loadRewardedAd(Context context, AdConfig2 config, ScarRewardedAdHandler handler)
	{
		ScarRewardedAd adLoader = new ScarRewardedAd(context, this.scarCore, config, this.errorHandler, handler);
		TaskExecutor.post(new RewardedLoadTask(this, adLoader, config), 0L);
	}

	@Override
	public final void loadBannerAd(Context context, RelativeLayout layout, AdConfig2 config, int adSizeWidth, int adSizeHeight, ScarBannerAdHandler handler)
	{
		ScarBannerAd bannerLoader = new ScarBannerAd(context, layout, this.scarCore, config, adSizeWidth, adSizeHeight, this.errorHandler, handler);
		// The banner task gets no adapter reference, so banner loaders are never recorded in
		// loadedAds.
		TaskExecutor.post(new BannerLoadTask(bannerLoader), 0L);
	}
}
