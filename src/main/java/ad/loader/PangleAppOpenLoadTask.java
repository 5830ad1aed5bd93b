/*
 * Starts a Pangle app-open ad load for the request's unit id when run, using a default request.
 * The SDK's result is posted to TaskExecutor with zero delay. An error reaches the callback with
 * its code and message, and a loaded ad goes to PangleAppOpenReadyTask, which stores it in the
 * holder. An exception while starting the load is reported directly as code 50, without logging.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import executor.TaskExecutor;
import logging.Logger;
import ad.model.AdData;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import task.RunnableTask;

public final class PangleAppOpenLoadTask extends RunnableTask {

    public final AdRequestConfig request;
    public final PangleAdLoader.LoadCallback listener;
    public final AdData holder;

    /**
     * The holder is kept as AdData; an AdRequestHolder is accepted because it is assignable to
     * that type.
     */
    public PangleAppOpenLoadTask(AdRequestConfig request, PangleAdLoader.LoadCallback listener, AdRequestHolder holder) {
        this.request = request;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.Pangle", "loadOpenAppAd. "+request);
        try {
            PAGAppOpenAd.loadAd(request.unitId, new PAGAppOpenRequest(), new PAGAppOpenAdLoadListener() {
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
                public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
                    TaskExecutor.post(new PangleAppOpenReadyTask(PangleAppOpenLoadTask.this, pagAppOpenAd), 0L);
                }
            });
        } catch (Exception e) {
            listener.onAdLoadFailed(50, "Load ad failed.");
        }
    }
}
