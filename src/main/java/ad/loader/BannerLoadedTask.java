/*
 * Finishes a successful banner load: it prepares attach handling on the loaded view, then
 * publishes the view in the shared holder and tells the caller's listener.
 */
package ad.loader;

import android.view.View;

import com.applovin.mediation.MaxAd;

import logging.Logger;
import task.RunnableTask;

public final class BannerLoadedTask extends RunnableTask {

	public final MaxAd ad;
	public final BannerAdListener adListener;

	public BannerLoadedTask(BannerAdListener adListener, MaxAd ad) {
		this.adListener = adListener;
		this.ad = ad;
	}

	@Override public final void run() {
		Logger.log("Max.Banner", "onAdLoaded");
		BannerAdListener adListener = this.adListener;
		View adView = adListener.view;

		// If the view loaded while detached from any window, stopAutoRefreshBy is called on it
		// with the reason "AdLoaded".
		if (!adView.isAttachedToWindow()) {
			MaxAdLoader.MaxBannerAttachListener.stopAutoRefreshBy(adView, "AdLoaded");
		}

		// The view's tag marks that an attach listener is already installed, so repeated loads on
		// the same view add only one; setting the tag replaces any other tag.
		if (!(adView.getTag() instanceof MaxAdLoader.MaxBannerAttachListener)) {
			Logger.log("Max.Banner", "add Attach Listener");

			MaxAdLoader.MaxBannerAttachListener attachListener = new MaxAdLoader.MaxBannerAttachListener();
			adView.setTag(attachListener);
			adView.addOnAttachStateChangeListener(attachListener);
		}

		BannerLoader loader = adListener.loader;
		// The holder gets the view only after loading succeeds, and before the listener is told.
		loader.adHolder.adObject = adListener.view;
		loader.listener.onAdLoaded(this.ad);
	}
}
