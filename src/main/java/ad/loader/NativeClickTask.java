/*
 * Forwards a deferred native ad click to the listener of the NativeLoader that started the load.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import task.RunnableTask;

public final class NativeClickTask extends RunnableTask {

	public final NativeAdListener adListener;
	public final MaxAd ad;

	public NativeClickTask(NativeAdListener nativeAdListener, MaxAd ad) {
		this.adListener = nativeAdListener;
		this.ad = ad;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdClicked(ad);
	}
}
