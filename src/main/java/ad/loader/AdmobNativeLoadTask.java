/*
 * Builds and starts an AdMob native ad load when run. The native options ask for a single image,
 * no image URLs, and an AdChoices corner chosen from the config's pid. The AdLoader passes the
 * loaded native ad to a handler that stores it in the holder. Load failures and interactions go to
 * the listener, which is set as the loader's ad listener. Exceptions during setup are reported as
 * code 50 and logged.
 */
package ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import admob.AdmobAdInfo;
import admob.AdmobAdData;
import logging.Logger;
import ad.model.AdData;
import ad.loader.AdmobAdLoader.AdmobLoadListener;
import task.RunnableTask;

public final class AdmobNativeLoadTask extends RunnableTask {

    public final Context context;
    public final AdmobLoadListener listener;
    public final AdmobAdInfo config;
    public final AdData holder;

    public static final int DEFAULT_FLAG = 0;

    public AdmobNativeLoadTask(Context context, AdmobLoadListener listener, AdmobAdData holder, AdmobAdInfo config) {
        this.config = config;
        this.context = context;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.AdmobAdLoader", "loadNativeAd "+config);
        try {

            // Pids fn1, mi1 and qdlg put AdChoices at the top left; any other pid, a null one
            // included, puts it at the top right. For example, pid mi1 gives ADCHOICES_TOP_LEFT
            // and pid abc gives ADCHOICES_TOP_RIGHT.
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setRequestMultipleImages(false)
                    .setReturnUrlsForImageAssets(false)
                    .setAdChoicesPlacement(TextUtils.equals("fn1", config.pid)||TextUtils.equals("mi1", config.pid)||TextUtils.equals("qdlg", config.pid)?
                            NativeAdOptions.ADCHOICES_TOP_LEFT:NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build();
            AdLoader adLoader = new AdLoader.Builder(context, config.unitId)
                    .forNativeAd(nativeAd -> {
                        // The ad and its paid listener are in place before the listener hears of the load.
                        nativeAd.setOnPaidEventListener(new AdPaidEventListener(holder, 0));
                        holder.adObject = nativeAd;
                        listener.onAdLoaded();
                    })
                    .withAdListener(listener).withNativeAdOptions(adOptions).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }
}
