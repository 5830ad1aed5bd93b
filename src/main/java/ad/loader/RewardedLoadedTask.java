/*
 * Completes a rewarded load by placing the MaxRewardedAd kept by the listener into the shared
 * holder, then telling the caller's listener.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import task.RunnableTask;

public final class RewardedLoadedTask extends RunnableTask {

	public final MaxAd ad;
	public final RewardedAdListener adListener;

	public RewardedLoadedTask(RewardedAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		RewardedAdListener adListener = this.adListener;
		RewardedLoader loader = adListener.loader;
		loader.adHolder.adObject = adListener.rewardedAd;
		loader.listener.onAdLoaded(this.ad);
	}
}
