/*
 * Runs on TaskExecutor to start a rewarded-ad load for the request's unit id with a default
 * AdRequest. The SDK result arrives through AdmobRewardedLoadListener, which keeps a reference to
 * this task so the posted follow-up tasks can reach its listener and holder.
 */
package ad.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import admob.AdmobAdData;
import admob.AdmobAdInfo;
import logging.Logger;
import ad.model.AdData;
import ad.model.AdInfo;
import task.RunnableTask;

public final class AdmobRewardedLoadTask extends RunnableTask {

    public final AdmobAdInfo request;
    public final Context context;
    public final AdmobAdLoader.AdmobLoadListener listener;
    public final AdData adHolder;


    public AdmobRewardedLoadTask(Context context, AdmobAdLoader.AdmobLoadListener adLoadCallback, AdmobAdData adHolder, AdmobAdInfo request) {
        this.request = request;
        this.context = context;
        this.listener = adLoadCallback;
        this.adHolder = adHolder;
    }

    @Override
    public void run() {
        AdInfo info = request;
        Logger.log("AD.Loader.AdmobAdLoader", "loadRewardAd " + info);
        try {
            // A new listener is made per run and bound to this task, so results from separate
            // loads never share state.
            RewardedAd.load(context, info.unitId, new AdRequest.Builder().build(), new AdmobRewardedLoadListener(this));
        } catch (Exception e) {
            // If load throws, failure code 50 is reported directly on this thread rather than
            // posted, and the exception is then logged.
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }


}
