/*
 * Logs that a rewarded ad was hidden, along with the loader's request, and forwards the event
 * unchanged to the loader's listener.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import logging.Logger;
import task.RunnableTask;

public final class RewardedHiddenTask extends RunnableTask {

	public final RewardedAdListener adListener;
	public final MaxAd ad;

	public RewardedHiddenTask(RewardedAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		RewardedAdListener adListener = this.adListener;
		Logger.log("AD.Loader.MaxAdLoader", "loadRewardAd. onAdHidden adInfo=" + adListener.loader.request);
		this.adListener.loader.listener.onAdHidden(ad);
	}
}
