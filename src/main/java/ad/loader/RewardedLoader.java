/*
 * Starts loading an AppLovin MAX rewarded ad when run as a task, and requires an Activity context.
 * A RewardedAdListener bound to this loader and the ad defers all SDK callbacks, and the ad
 * reaches the holder only once loading succeeds.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;
import task.RunnableTask;

public final class RewardedLoader extends RunnableTask {

	public final Context context;
	public final MaxAdListener listener;
	public final MaxAdLoader manager;
	public final AdData adHolder;
	public final AdRequest request;

	public RewardedLoader(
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
		Logger.log("AD.Loader.MaxAdLoader", "loadRewardAd. adInfo=" + adInfo);
		String adUnitId = adInfo.unitId;
		// A context that is not an Activity gives null here, and the load fails at once with the
		// manager's fatal error.
		Activity activity = this.context instanceof Activity ? (Activity) this.context : null;
		MaxAdListener listener = this.listener;
		if (activity == null) {
			listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
		} else {
			try {
				// This uses getInstance rather than a constructor, so MAX may hand back an
				// existing instance for this unit, whose listener is then replaced below.
				MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
				rewardedAd.setListener(new RewardedAdListener(this, rewardedAd));
				rewardedAd.loadAd();
			} catch (Exception e) {
				listener.onAdLoadFailed(adUnitId, MaxAdLoader.createFatalError(this.manager));
			}
		}
	}
}
