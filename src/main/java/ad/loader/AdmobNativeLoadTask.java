package ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import admob.AdConfig2;
import admob.AdmobAdData;
import logging.Logger;
import model.AdData;
import task.RunnableTask;

public final class AdmobNativeLoadTask extends RunnableTask {

    public final Context context;
    public final AdmobLoadListener listener;
    public final AdConfig2 config;
    public final AdData holder;

    public static final int DEFAULT_FLAG = 0;

    public AdmobNativeLoadTask(Context context, AdmobLoadListener listener, AdmobAdData holder, AdConfig2 config) {
        this.config = config;
        this.context = context;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.info("AD.Loader.AdmobAdLoader", "loadNativeAd "+config);
        try {

            // Only one image per ad, downloaded by the SDK rather than returned as URLs. Placement
            // keys fn1, mi1 and qdlg put AdChoices top left. Any other key, including null, puts
            // it top right.
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setRequestMultipleImages(false)
                    .setReturnUrlsForImageAssets(false)
                    .setAdChoicesPlacement(TextUtils.equals("fn1", config.placementKey)||TextUtils.equals("mi1", config.placementKey)||TextUtils.equals("qdlg", config.placementKey)?
                            NativeAdOptions.ADCHOICES_TOP_LEFT:NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build();
            // listener also receives load failures as the AdLoader's ad listener.
            AdLoader adLoader = new AdLoader.Builder(context, config.unitId)
                    .forNativeAd(new com.applovin.exoplayer2.a.f0_2(4, holder, listener))
                    .withAdListener(listener).withNativeAdOptions(adOptions).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any exception while building or loading reports code 50 and is then logged.
            listener.onAdFailedToLoad(50);
            Logger.error("AD.Loader.AdmobAdLoader", e);
        }
    }
}
