/*
 * Starts loading an AppLovin MAX banner or MREC view when run as a task, and accepts any Context.
 * Load events come back through a BannerAdListener bound to this loader and the new view, and the
 * view reaches the holder only in BannerLoadedTask.
 */
package ad.loader;

import android.content.Context;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAdView;

import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;
import task.RunnableTask;

public final class BannerLoader extends RunnableTask {

	public final Context context;
	public final MaxAdListener listener;
	public final MaxAdLoader manager;
	public final AdData adHolder;
	public final AdRequest request;

	public BannerLoader(
		Context context,
		MaxAdListener adLoadCallback,
		MaxAdLoader manager,
		AdSlot adHolder,
		AdRequest adRequest
	) {
		this.manager = manager;
		this.request = adRequest;
		this.context = context;
		this.adHolder = adHolder;
		this.listener = adLoadCallback;
	}

	@Override public final void run() {
		AdInfo adInfo = this.request;
		Logger.log("AD.Loader.MaxAdLoader", "loadBannerAd. adInfo=" + adInfo);
		String adUnitId = adInfo.unitId;

		try {
			// Size 3 selects MREC; any other size, for example 0 or 1, selects a standard banner.
			MaxAdFormat adAdFormat = adInfo.size == 3 ? MaxAdFormat.MREC : MaxAdFormat.BANNER;
			MaxAdView maxAdView = new MaxAdView(adUnitId, adAdFormat, this.context);
			maxAdView.setListener(new BannerAdListener(this, maxAdView));
			maxAdView.loadAd();
		} catch (Exception e) {
			this.listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
		}
	}
}
