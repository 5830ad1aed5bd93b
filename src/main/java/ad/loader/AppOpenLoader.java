/*
 * Loads an AppLovin MAX app-open ad when run as a task. It needs an Activity context, attaches the
 * caller's listener directly to the ad, stores the ad in the shared holder and then starts
 * loading. Setup failures reach that listener with the manager's fatal error.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;
import task.RunnableTask;

public final class AppOpenLoader extends RunnableTask {

	public final Context context;
	public final MaxAdListener listener;
	public final MaxAdLoader manager;
	public final AdRequest request;
	public final AdData adHolder;

	public AppOpenLoader(
		Context context,
		MaxAdListener adLoadCallback,
		MaxAdLoader manager,
		AdSlot adHolder,
		AdRequest adRequest
	) {
		this.manager = manager;
		this.request = adRequest;
		this.context = context;
		this.listener = adLoadCallback;
		this.adHolder = adHolder;
	}

	@Override public final void run() {
		AdInfo adInfo = this.request;
		Logger.log("AD.Loader.MaxAdLoader", "loadOpenAppAd. adInfo=" + adInfo);
		String adUnitId = adInfo.unitId;
		// Any context that is not an Activity becomes null here and fails at once below.
		Activity activity = this.context instanceof Activity ? (Activity) this.context : null;
		MaxAdListener listener = this.listener;
		if (activity == null) {
			listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
		} else {
			try {
				MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, activity);
				appOpenAd.setListener(listener);
				// This is set before loadAd, so the holder refers to the ad while it loads, and
				// still does if loadAd throws.
				this.adHolder.adObject = appOpenAd;
				appOpenAd.loadAd();
			} catch (Exception e) {
				this.listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
			}
		}
	}
}
