/*
 * Runs on TaskExecutor to start a Pangle banner load, sized from the request config's pair. The
 * SDK callbacks go to PangleBannerListener, which reposts them. Success goes to
 * PangleBannerReadyTask and errors go to LoadErrorTask, which calls the loader's onAdLoadFailed
 * with the SDK code and message unchanged.
 */
package ad.loader;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import ad.model.AdData;
import executor.TaskExecutor;
import logging.Logger;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import task.RunnableTask;

/**
 * @Description Pangle banner
 */
public final class PangleBannerLoadTask extends RunnableTask {

    public final AdRequestConfig adInfo;
    /**
     * The constructor takes an AdRequestHolder but stores it as AdData; it is the holder that the
     * follow-up tasks can reach through the listener's owner.
     */
    public final AdData ad;
    public final PangleAdLoader.LoadCallback listener;

    public PangleBannerLoadTask(AdRequestConfig adInfo, PangleAdLoader.LoadCallback listener, AdRequestHolder ad) {
        this.adInfo = adInfo;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.Pangle", "loadBannerAd. " + adInfo);
        try {
            // The pair's first and second values are passed in that order as the two dimensions of
            // the banner size.
            PAGBannerSize bannerSize = new PAGBannerSize(adInfo.getSize().first, adInfo.getSize().second);
            PAGBannerRequest request = new PAGBannerRequest(bannerSize);
            PAGBannerAd.loadAd(adInfo.unitId, request, new PangleBannerListener(this));
        } catch (Exception e) {
            // Any exception while building the request or starting the load is reported at once on
            // this thread as code 50; the exception itself is not logged.
            listener.onAdLoadFailed(50, "Load ad failed.");
        }
    }

    /**
     * Both SDK callbacks are re-posted to TaskExecutor with no delay. The loaded ad is handed to
     * PangleBannerReadyTask, and errors are passed to LoadErrorTask.
     */
    public static final class PangleBannerListener implements PAGBannerAdLoadListener {
        /**
         * Lets the posted follow-up tasks reach the loader callback and the ad holder of the task
         * that started the load.
         */
        public final PangleBannerLoadTask owner;

        public PangleBannerListener(PangleBannerLoadTask owner) {
            this.owner = owner;
        }

        @Override
        public void onAdLoaded(PAGBannerAd ad) {
            TaskExecutor.post(new PangleBannerReadyTask(this, ad), 0L);
        }

        @Override
        public void onError(int code, String message) {
            TaskExecutor.post(new LoadErrorTask(this, code, message), 0L);
        }

        /**
         * Carries the SDK error code and message across the repost so they are passed on
         * unchanged.
         */
        public static final class LoadErrorTask extends RunnableTask {
            public final PangleBannerListener bannerListener;
            public final int code;
            public final String message;

            public LoadErrorTask(PangleBannerListener bannerListener, int code, String message) {
                this.bannerListener = bannerListener;
                this.code = code;
                this.message = message;
            }

            @Override
            public void run() {
                bannerListener.owner.listener.onAdLoadFailed(code, message);
            }
        }
    }
}
