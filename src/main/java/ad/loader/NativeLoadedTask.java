/*
 * Completes a native load by storing in the shared holder a NativeAdResult that pairs the SDK's
 * native loader with the loaded ad. Only after that is the caller's listener told.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;

import maxads.NativeAdResult;
import task.RunnableTask;

public final class NativeLoadedTask extends RunnableTask {

	public final NativeAdListener adListener;
	public final MaxAd ad;

	public NativeLoadedTask(NativeAdListener nativeAdListener, MaxAd ad) {
		this.adListener = nativeAdListener;
		this.ad = ad;
	}

	@Override public final void run() {
		NativeAdListener adListener = this.adListener;
		NativeAdResult result = new NativeAdResult(adListener.adLoader, ad);
		NativeLoader loader = adListener.loader;
		loader.adHolder.adObject = result;
		loader.listener.onAdLoaded(ad);
	}
}
