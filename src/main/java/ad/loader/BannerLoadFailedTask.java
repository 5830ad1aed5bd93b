/*
 * Logs a deferred banner load failure and passes the SDK's unit id and error unchanged to the
 * loader's listener. The holder is not updated on this path, so it does not receive the banner
 * view.
 */
package ad.loader;

import com.applovin.mediation.MaxError;

import logging.Logger;
import task.RunnableTask;

public final class BannerLoadFailedTask extends RunnableTask {

	public final String adUnitId;
	public final MaxError error;
	public final BannerAdListener adListener;

	public BannerLoadFailedTask(BannerAdListener adListener, String adUnitId, MaxError error) {
		this.adListener = adListener;
		this.adUnitId = adUnitId;
		this.error = error;
	}

	@Override public final void run() {
		Logger.log("Max.Banner", "onAdLoadFailed");
		this.adListener.loader.listener.onAdLoadFailed(this.adUnitId, this.error);
	}
}
