/*
 * Builds and starts an AdMob banner request when run. It creates an AdView from the config's size
 * and unit id, registers the listener for load and interaction events, and stores the view in the
 * holder. It then attaches a paid listener built on that holder before calling loadAd. Any
 * exception in this setup is reported to the listener as a failure with code 50 and then logged.
 */
package ad.loader;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import admob.AdmobAdInfo;
import admob.AdmobAdData;
import logging.Logger;
import ad.model.AdData;
import ad.loader.AdmobAdLoader.AdmobLoadListener;
import task.RunnableTask;

public final class AdmobBannerLoadTask extends RunnableTask {

    public final Context context;
    public final AdmobLoadListener listener;
    public final AdmobAdInfo config;
    public final AdData holder;


    public AdmobBannerLoadTask(Context context, AdmobLoadListener listener, AdmobAdData holder, AdmobAdInfo config) {
        this.config = config;
        this.context = context;
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.AdmobAdLoader", "loadBannerAd "+ config);
        try {
            AdView adView = new AdView(context);
            adView.setAdSize(config.getAdSize());
            adView.setAdUnitId(config.unitId);
            adView.setAdListener(listener);
            holder.adObject = adView;
            adView.setOnPaidEventListener(new AdmobPaidRewardListener(holder));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }
}
