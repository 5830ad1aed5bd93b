/*
 * A task that starts one AdMob app-open load for request.unitId. Before the load starts, the task
 * stores its AppOpenCallback on loader.appOpenCallback. On success, the callback posts an
 * AdmobAppOpenReadyTask carrying itself and the ad. On failure, it posts a task that hands the
 * LoadAdError to listener. Both outcomes are posted to TaskExecutor with delay 0 rather than
 * handled inside the SDK callback. If an exception is thrown while starting the load, the failure
 * is reported with code 50 instead.
 */
package ad.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import admob.AdmobAdData;
import admob.AdmobAdInfo;
import ad.model.AdData;
import executor.TaskExecutor;
import logging.Logger;
import task.RunnableTask;
import util.log.Stopwatch;

/**
 * Loads one AdMob app-open ad. AppOpenCallback posts the outcome to the loader's listener, the way the
 * interstitial and rewarded tasks do.
 */
public final class AdmobAppOpenLoadTask extends RunnableTask {
    public final Context context;
    public final AdmobAdLoader.AdmobLoadListener listener;
    public final AdmobAdLoader loader;
    public final AdData adData;
    public final AdmobAdInfo request;

    public AdmobAppOpenLoadTask(Context context, AdmobAdLoader.AdmobLoadListener listener, AdmobAdLoader loader, AdmobAdData adData, AdmobAdInfo request) {
        this.context = context;
        this.listener = listener;
        this.loader = loader;
        this.adData = adData;
        this.request = request;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.AdmobAdLoader", "loadAppOpenAd " + request);
        try {
            AppOpenCallback callback = new AppOpenCallback(this);
            // The loader keeps a reference to the callback for the length of the load. Each new
            // load overwrites it.
            loader.appOpenCallback = callback;
            AppOpenAd.load(context, request.unitId, new AdRequest.Builder().build(), callback);
        } catch (Exception e) {
            // Any exception from building or starting the request is logged and becomes a load
            // failure, so the listener still learns that nothing loaded.
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }

    /** Times the load from its start; AdmobAppOpenReadyTask reports the latency. */
    public static final class AppOpenCallback extends AppOpenAd.AppOpenAdLoadCallback {
        public final AdmobAppOpenLoadTask outer;
        /**
         * The Stopwatch is created in a field initializer, so timing begins when run() builds the
         * callback, just before AppOpenAd.load is called.
         */
        public final Stopwatch loadTimer = new Stopwatch();

        public AppOpenCallback(AdmobAppOpenLoadTask outer) {
            this.outer = outer;
        }

        @Override
        public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
            TaskExecutor.post(new AdmobAppOpenReadyTask(this, appOpenAd), 0);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            TaskExecutor.post(new RunnableTask() {
                @Override
                public void run() {
                    // The SDK's LoadAdError is passed through unchanged, unlike the numeric code
                    // used when starting the load throws.
                    outer.listener.onAdFailedToLoad(loadAdError);
                }
            }, 0);
        }
    }
}
