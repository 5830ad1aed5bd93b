/*
 * Completes a Pangle rewarded load when run. It sets an interaction listener on the ad, stores the
 * ad in the owner's holder, and then calls onAdLoaded. Each interaction is reposted to
 * TaskExecutor with zero delay and mapped onto the callback: showing counts as an impression, a
 * click as a click, dismissal as extra event 6, and an earned reward as extra event 1. A failed
 * reward posts a task that does nothing, and the reward item itself is not forwarded.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;

import task.RunnableTask;
import executor.TaskExecutor;

public final class PangleRewardedReadyTask extends RunnableTask {

    public final PangleRewardedLoadListener loader;
    public final PAGRewardedAd rewardedAd;

    public PangleRewardedReadyTask(PangleRewardedLoadListener loader, PAGRewardedAd rewardedAd) {
        this.loader = loader;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void run() {
        PAGRewardedAdInteractionListener interactionListener = new PAGRewardedAdInteractionListener() {
            @Override
            public void onAdShowed() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdImpression();
                    }
                }, 0L);
            }

            @Override
            public void onAdClicked() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdClicked();
                    }
                }, 0L);
            }

            @Override
            public void onAdDismissed() {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdExtraEvent(6);
                    }
                }, 0L);
            }

            @Override
            public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
                TaskExecutor.post(new RunnableTask() {
                    @Override
                    public void run() {
                        loader.owner.listener.onAdExtraEvent(1);
                    }
                }, 0L);
            }

            @Override
            public void onUserEarnedRewardFail(int i, String s) {
                TaskExecutor.post(new PangleRewardedNoOpTask(), 0);
            }
        };
        // The listener is attached before the ad is announced, so a show started from onAdLoaded
        // already reports its events.
        rewardedAd.setAdInteractionListener(interactionListener);
        loader.owner.holder.adObject = rewardedAd;
        loader.owner.listener.onAdLoaded();
    }
}
