/*
 * Passes a deferred rewarded load failure, with the SDK's unit id and error unchanged, to the
 * loader's listener; the holder is not updated.
 */
package ad.loader;

import com.applovin.mediation.MaxError;

import task.RunnableTask;

public final class RewardedLoadFailedTask extends RunnableTask {

	public final RewardedAdListener adListener;
	public final MaxError error;
	public final String adUnitId;

	public RewardedLoadFailedTask(RewardedAdListener adListener, String adUnitId, MaxError error) {
		this.adListener = adListener;
		this.adUnitId = adUnitId;
		this.error = error;
	}

	@Override public final void run() {
		this.adListener.loader.listener.onAdLoadFailed(adUnitId, error);
	}
}
