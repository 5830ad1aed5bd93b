/*
 * Forwards a banner click, deferred by BannerAdListener, to the listener of the BannerLoader that
 * created the banner.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import task.RunnableTask;

public final class BannerClickTask extends RunnableTask {

	public final MaxAd ad;
	public final BannerAdListener adListener;

	public BannerClickTask(BannerAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdClicked(this.ad);
	}
}
