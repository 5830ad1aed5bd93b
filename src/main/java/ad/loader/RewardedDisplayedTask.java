/*
 * Forwards a deferred rewarded ad display event to the listener of the RewardedLoader that loaded
 * it.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import task.RunnableTask;

public final class RewardedDisplayedTask extends RunnableTask {

	public final RewardedAdListener adListener;
	public final MaxAd ad;

	public RewardedDisplayedTask(RewardedAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdDisplayed(ad);
	}
}
