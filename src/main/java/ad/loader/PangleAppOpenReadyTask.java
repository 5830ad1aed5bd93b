/*
 * Completes a Pangle app-open load when run. The ad is stored in the load task's holder first, so
 * the callback's onAdLoaded can read it from there.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;

import task.RunnableTask;

public final class PangleAppOpenReadyTask extends RunnableTask {

    public final PangleAppOpenLoadTask loader;
    public final PAGAppOpenAd appOpenAd;

    public PangleAppOpenReadyTask(PangleAppOpenLoadTask loader, PAGAppOpenAd appOpenAd) {
        this.loader = loader;
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void run() {
        loader.holder.adObject = appOpenAd;
        loader.listener.onAdLoaded();
    }
}
