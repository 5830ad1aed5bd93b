/*
 * Handles a granted reward after RewardedAdListener defers it. It logs the loader's request and
 * sends the MaxReward, under the key "reward", to the loader's manager as an event on the ad
 * holder, not to the caller's listener.
 */
package ad.loader;

import com.applovin.mediation.MaxReward;

import java.util.Collections;

import logging.Logger;
import task.RunnableTask;

public final class UserRewardedTask extends RunnableTask {

	public final MaxReward reward;
	public final RewardedAdListener adListener;

	public UserRewardedTask(RewardedAdListener adListener, MaxReward reward) {
		this.adListener = adListener;
		this.reward = reward;
	}

	@Override public final void run() {
		RewardedAdListener adListener = this.adListener;
		Logger.log("AD.Loader.MaxAdLoader", "loadRewardAd. onUserRewarded adInfo=" + adListener.loader.request);
		RewardedLoader loader = adListener.loader;
		// event 1 carries the granted reward
		loader.manager.notifyEvent(loader.adHolder, 1, Collections.singletonMap("reward", this.reward));
	}
}
