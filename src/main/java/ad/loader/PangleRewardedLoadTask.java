/*
 * Starts a Pangle rewarded ad load for the request's unit id when run, using a default
 * PAGRewardedRequest and a PangleRewardedLoadListener bound to this task. That listener's tasks
 * later read this task's callback and holder. If starting the load throws, the callback is told at
 * once with code 50 and a fixed message; SDK errors come through the listener instead.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import logging.Logger;
import ad.model.AdData;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import task.RunnableTask;

public final class PangleRewardedLoadTask extends RunnableTask {

    public final AdRequestConfig request;
    public final PangleAdLoader.LoadCallback listener;
    public final AdData holder;

    public PangleRewardedLoadTask(AdRequestConfig request, PangleAdLoader.LoadCallback listener, AdRequestHolder holder) {
        this.request = request;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.Pangle", "loadRewardAd. "+request);
        try {
            PAGRewardedAd.loadAd(request.unitId, new PAGRewardedRequest(), new PangleRewardedLoadListener(this));
        } catch (Exception e) {
            listener.onAdLoadFailed(50, "Load ad failed.");
        }
    }
}
