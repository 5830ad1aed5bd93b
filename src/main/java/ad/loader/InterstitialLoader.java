/*
 * Loads an AppLovin MAX interstitial when run as a task and requires an Activity context. The
 * caller's listener is attached directly to the ad, so its callbacks are not deferred through
 * TaskExecutor. The ad is stored in the shared holder before loading starts.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;
import task.RunnableTask;

public final class InterstitialLoader extends RunnableTask {

	public final Context context;
	public final MaxAdListener listener;
	public final MaxAdLoader manager;
	public final AdData adHolder;
	public final AdRequest request;

	public InterstitialLoader(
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
		Logger.log("AD.Loader.MaxAdLoader", "loadInterstitialAd. adInfo=" + adInfo);
		String adUnitId = adInfo.unitId;
		// A context that is not an Activity leaves this null, and the load fails at once with the
		// manager's fatal error.
		Activity activity = this.context instanceof Activity ? (Activity) this.context : null;
		MaxAdListener listener = this.listener;

		if (activity == null) {
			listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
		} else {
			try {
				MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
				maxInterstitialAd.setListener(listener);
				// Stored before loadAd, so an exception from loadAd leaves this ad in the holder
				// while a failure is reported.
				this.adHolder.adObject = maxInterstitialAd;
				maxInterstitialAd.loadAd();
			} catch (Exception e) {
				this.listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
			}
		}
	}
}
