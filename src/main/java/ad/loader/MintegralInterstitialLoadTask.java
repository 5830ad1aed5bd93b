/*
 * Interstitial load task whose run always reports failure, passing "current activity is null." to
 * onAdFailedToLoad, so MintegralAdLoader returns an error result with code 500.
 */
package ad.loader;

import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import task.RunnableTask;

/**
 * @Description 插屏
 */
public final class MintegralInterstitialLoadTask extends RunnableTask {

    public final MintegralAdLoader.LoadCallback listener;

    public MintegralInterstitialLoadTask(MintegralAdLoader loader, MintegralAdLoader.LoadCallback listener, MintegralAdInfo adInfo, MintegralAdData data) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad("current activity is null.");
    }
}
