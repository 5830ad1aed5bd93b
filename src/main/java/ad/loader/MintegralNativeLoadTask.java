/*
 * Native load task whose run unconditionally calls onAdFailedToLoad with "current activity is
 * null.", so loads of loader type 2 end with MintegralAdLoader's code 500 error.
 */
package ad.loader;

import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import task.RunnableTask;

/**
 * @Description Native
 */
public final class MintegralNativeLoadTask extends RunnableTask {

    public final MintegralAdLoader.LoadCallback listener;

    public MintegralNativeLoadTask(MintegralAdLoader.LoadCallback listener, MintegralAdInfo adInfo, MintegralAdData data) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad("current activity is null.");
    }
}
