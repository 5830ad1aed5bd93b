/*
 * Loads a Vungle rewarded placement when run as a task and reports through a
 * VungleAdLoader.AdLoadCallback with numeric codes. The holder stores the placement id string, not
 * an ad object. An uninitialized SDK fails with code 51, and a placement that can already play
 * completes at once. Otherwise Vungle.loadAd runs, and its results are posted back through
 * TaskExecutor.
 */
package ad.loader;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ad.model.AdData;
import ad.model.AdInfo;
import ad.vungle.VungleAdData;
import ad.vungle.VungleRequest;
import logging.Logger;
import executor.TaskExecutor;
import task.RunnableTask;

public final class VungleRewardLoader extends RunnableTask {

	public final VungleRequest request;
	public final VungleAdLoader.AdLoadCallback callback;
	public final AdData adHolder;

	public VungleRewardLoader(VungleRequest request, VungleAdData adHolder, VungleAdLoader.AdLoadCallback loadCallback) {
		this.request = request;
		this.callback = loadCallback;
		this.adHolder = adHolder;
	}

	@Override public final void run() {
		VungleAdLoader.AdLoadCallback callback = this.callback;
		AdInfo adInfo = this.request;

		Logger.log("AD.Loader.VungleAdLoader", "loadRewardAd. " + adInfo);

		try {
			if (!Vungle.isInitialized()) {
				callback.onAdLoadFailed(51, "vungle not init.");
				return;
			}

			// A placement that can already play skips loading, and onAdLoaded is called
			// synchronously inside run.
			if (Vungle.canPlayAd(adInfo.unitId)) {
				Logger.log("AD.Loader.VungleAdLoader", "loadRewardAd -> by canPlayAd");
				this.adHolder.adObject = adInfo.unitId;
				callback.onAdLoaded();
				return;
			}

			// Both Vungle callbacks post their work with zero delay, so the holder and callback
			// are touched from TaskExecutor tasks, outside this try block.
			Vungle.loadAd(adInfo.unitId, new LoadAdCallback() {
				@Override
				public final void onAdLoad(String placementId) {
					TaskExecutor.post(new RunnableTask() {
						@Override public final void run() {
							VungleRewardLoader loader = VungleRewardLoader.this;
							loader.adHolder.adObject = placementId;
							loader.callback.onAdLoaded();
						}
					}, 0L);
				}

				@Override
				public final void onError(String placementId, VungleException exception) {
					TaskExecutor.post(new RunnableTask() {
						@Override public final void run() {
							VungleRewardLoader loader = VungleRewardLoader.this;
							loader.callback.onAdLoadFailed(exception.getExceptionCode(), exception.getLocalizedMessage());
						}
					}, 0L);
				}
			});
		} catch (Exception e) {
			// This catch covers only the synchronous steps, including the callbacks invoked above,
			// so an exception thrown by one of them ends here with code 50.
			callback.onAdLoadFailed(50, "Load ad failed.");
		}
	}
}
