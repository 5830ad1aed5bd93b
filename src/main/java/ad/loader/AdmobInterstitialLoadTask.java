/*
 * Starts an AdMob interstitial load for the config's unit id when run, using a default AdRequest
 * and a new AdmobInterstitialLoadCallback bound to this task. The callback's tasks later read this
 * task's listener and holder through the owner reference.
 */
package ad.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import admob.AdmobAdInfo;
import admob.AdmobAdData;
import logging.Logger;
import ad.model.AdData;
import ad.loader.AdmobAdLoader.AdmobLoadListener;
import task.RunnableTask;

public final class AdmobInterstitialLoadTask extends RunnableTask {

    public final Context context;
    public final AdmobLoadListener listener;
    public final AdmobAdInfo config;
    public final AdData holder;

    public AdmobInterstitialLoadTask(Context context, AdmobLoadListener listener, AdmobAdData holder, AdmobAdInfo config) {
        this.config = config;
        this.context = context;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.AdmobAdLoader", "loadInterstitialAd "+ config);
        try {
            InterstitialAd.load(context, config.unitId, new AdRequest.Builder().build(), new AdmobInterstitialLoadCallback(this));
        } catch (Exception e) {
            // Only an exception thrown while starting the load lands here, reported as code 50
            // through the int overload; failures that come later arrive through the callback.
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }
}
