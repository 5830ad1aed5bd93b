/*
 * Forwards a deferred banner display failure, with the ad and the SDK's error unchanged, to the
 * listener of the BannerLoader that started the load.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import task.RunnableTask;

public final class BannerDisplayFailedTask extends RunnableTask {

	public final MaxAd ad;
	public final BannerAdListener adListener;
	public final MaxError error;

	public BannerDisplayFailedTask(BannerAdListener adListener, MaxAd ad, MaxError error) {
		this.adListener = adListener;
		this.ad = ad;
		this.error = error;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdDisplayFailed(this.ad, this.error);
	}
}
