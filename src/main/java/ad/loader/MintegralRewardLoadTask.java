/*
 * Rewarded load task for loader type 3; its run reports "current activity is null." through
 * onAdFailedToLoad, so MintegralAdLoader returns a failed result with code 500.
 */
package ad.loader;

import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import task.RunnableTask;

/**
 * @Description 激励视频
 */
public final class MintegralRewardLoadTask extends RunnableTask {

    public final MintegralAdLoader.LoadCallback listener;

    public MintegralRewardLoadTask(MintegralAdLoader loader, MintegralAdLoader.LoadCallback listener, MintegralAdInfo adInfo, MintegralAdData data) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad("current activity is null.");
    }
}
