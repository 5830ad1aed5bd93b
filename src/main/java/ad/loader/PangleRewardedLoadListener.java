/*
 * Receives the Pangle rewarded load result and reposts it to TaskExecutor with zero delay: an
 * error becomes a PangleRewardedErrorTask and a loaded ad becomes a PangleRewardedReadyTask. Both
 * tasks reach the request's callback and holder through owner.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

import executor.TaskExecutor;

public final class PangleRewardedLoadListener implements PAGRewardedAdLoadListener {

    public final PangleRewardedLoadTask owner;

    public PangleRewardedLoadListener(PangleRewardedLoadTask loadListener) {
        this.owner = loadListener;
    }

    @Override
    public void onError(int code, String message) {
        TaskExecutor.post(new PangleRewardedErrorTask(this, code, message), 0L);
    }

    @Override
    public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
        TaskExecutor.post(new PangleRewardedReadyTask(this, pagRewardedAd), 0L);
    }
}
