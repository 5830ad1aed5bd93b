/*
 * Starts a Pangle native ad load for the request's unit id when run, using a default
 * PAGNativeRequest. Both SDK results are reposted to TaskExecutor with zero delay rather than
 * handled inside the listener. An error passes its code and message to the callback, and a loaded
 * ad goes to PangleNativeReadyTask. If starting the load throws, the callback gets code 50 at once
 * and nothing is logged.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import executor.TaskExecutor;
import logging.Logger;
import ad.model.AdData;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import task.RunnableTask;

public final class PangleNativeLoadTask extends RunnableTask {

    public final AdRequestConfig request;
    public final PangleAdLoader.LoadCallback listener;
    public final AdData holder;

    public PangleNativeLoadTask(AdRequestConfig request, PangleAdLoader.LoadCallback listener, AdRequestHolder holder) {
        this.request = request;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.Pangle", "loadNativeAd. "+request);
        try {
            PAGNativeAd.loadAd(request.unitId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    TaskExecutor.post(new RunnableTask() {
                        @Override
                        public void run() {
                            listener.onAdLoadFailed(code, message);
                        }
                    }, 0L);
                }

                @Override
                public void onAdLoaded(PAGNativeAd pagNativeAd) {
                    TaskExecutor.post(new PangleNativeReadyTask(PangleNativeLoadTask.this, pagNativeAd), 0L);
                }
            });
        } catch (Exception e) {
            // This failure is reported synchronously on the calling thread, unlike the posted SDK
            // errors.
            listener.onAdLoadFailed(50, "Load ad failed");
        }
    }
}
