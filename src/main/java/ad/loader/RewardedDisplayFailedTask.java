/*
 * Runs after a zero-delay post from RewardedAdListener. It logs a rewarded display failure
 * together with the loader's request, then forwards the ad and the SDK error unchanged to the
 * loader's listener.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import logging.Logger;
import task.RunnableTask;

public final class RewardedDisplayFailedTask extends RunnableTask {

	public final RewardedAdListener adListener;
	public final MaxError error;
	public final MaxAd ad;

	public RewardedDisplayFailedTask(RewardedAdListener adListener, MaxAd ad, MaxError error) {
		this.adListener = adListener;
		this.ad = ad;
		this.error = error;
	}

	@Override public final void run() {
		RewardedAdListener adListener = this.adListener;
		Logger.log("AD.Loader.MaxAdLoader", "loadRewardAd. onAdDisplayFailed adInfo=" + adListener.loader.request);
		this.adListener.loader.listener.onAdDisplayFailed(ad, error);
	}
}
