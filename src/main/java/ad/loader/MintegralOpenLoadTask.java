/*
 * Open-ad load task for loader type 5; run only calls onAdFailedToLoad with "current activity is
 * null.", giving a code 500 error result.
 */
package ad.loader;

import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import task.RunnableTask;

/**
 * @Description 开屏
 */
public final class MintegralOpenLoadTask extends RunnableTask {

    public final MintegralAdLoader.LoadCallback listener;

    public MintegralOpenLoadTask(MintegralAdLoader.LoadCallback listener, MintegralAdInfo adInfo, MintegralAdData data) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad("current activity is null.");
    }
}
