/*
 * Completes a Pangle native load when run. The ad is stored in the load task's holder before the
 * callback is told, so onAdLoaded can read holder.adObject.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;

import task.RunnableTask;

public final class PangleNativeReadyTask extends RunnableTask {

    public final PangleNativeLoadTask loader;
    public final PAGNativeAd nativeAd;

    public PangleNativeReadyTask(PangleNativeLoadTask loader, PAGNativeAd nativeAd) {
        this.loader = loader;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        loader.holder.adObject = nativeAd;
        loader.listener.onAdLoaded();
    }
}
