/*
 * Forwards a deferred rewarded ad click to the listener of the RewardedLoader that started the
 * load.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import task.RunnableTask;

public final class RewardedClickTask extends RunnableTask {

	public final RewardedAdListener adListener;
	public final MaxAd ad;

	public RewardedClickTask(RewardedAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdClicked(ad);
	}
}
