/*
 * Receives AppLovin MAX rewarded ad callbacks and defers each one through TaskExecutor with zero
 * delay. Load, click, display and hide events reach the loader's listener, and the reward goes to
 * the manager as an event. Video start and completion go to tasks that do nothing. The
 * MaxRewardedAd is kept so that RewardedLoadedTask can place it in the holder.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import executor.TaskExecutor;

public final class RewardedAdListener implements MaxRewardedAdListener {

	public final RewardedLoader loader;
	public final MaxRewardedAd rewardedAd;

	public RewardedAdListener(RewardedLoader maxRewardedAdLoader, MaxRewardedAd rewardedAd) {
		this.loader = maxRewardedAdLoader;
		this.rewardedAd = rewardedAd;
	}

	@Override
	public final void onAdLoaded(MaxAd ad) {
		TaskExecutor.post(new RewardedLoadedTask(this, ad), 0L);
	}

	@Override
	public final void onAdLoadFailed(String adUnitId, MaxError error) {
		TaskExecutor.post(new RewardedLoadFailedTask(this, adUnitId, error), 0L);
	}

	@Override
	public final void onAdClicked(MaxAd ad) {
		TaskExecutor.post(new RewardedClickTask(this, ad), 0L);
	}

	@Override
	public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
		TaskExecutor.post(new RewardedDisplayFailedTask(this, ad, error), 0L);
	}

	@Override
	public final void onAdDisplayed(MaxAd ad) {
		TaskExecutor.post(new RewardedDisplayedTask(this, ad), 0L);
	}

	@Override
	public final void onAdHidden(MaxAd ad) {
		TaskExecutor.post(new RewardedHiddenTask(this, ad), 0L);
	}

	@Override
	public final void onUserRewarded(MaxAd ad, MaxReward reward) {
		// The MaxAd is dropped here; only the MaxReward travels to the task.
		TaskExecutor.post(new UserRewardedTask(this, reward), 0L);
	}

	@Override
	public final void onRewardedVideoStarted(MaxAd ad) {
		TaskExecutor.post(new RewardedStartedTask(), 0L);
	}

	@Override
	public final void onRewardedVideoCompleted(MaxAd ad) {
		TaskExecutor.post(new RewardedCompletedTask(), 0L);
	}
}
