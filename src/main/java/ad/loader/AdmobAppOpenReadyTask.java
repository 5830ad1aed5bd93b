/*
 * Finishes the loader's side once an AdMob app-open ad has loaded. It attaches a paid-event
 * listener to the ad, stores the ad in the AdData of the callback's outer loader, tells that
 * loader's listener the ad is ready, then logs the load time as an analytics event.
 */
package ad.loader;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;
import java.util.LinkedHashMap;

import ad.model.AdData;
import analytics.Analytics;
import logging.Logger;
import util.log.Stopwatch;
import task.RunnableTask;

public final class AdmobAppOpenReadyTask extends RunnableTask {
  public static final int DEFAULT_CODE = 0;
  
  public final AdmobAppOpenLoadTask.AppOpenCallback callback;
  
  public final AppOpenAd ad;
  
  public AdmobAppOpenReadyTask(AdmobAppOpenLoadTask.AppOpenCallback callback, AppOpenAd ad) {
    this.callback = callback;
    this.ad = ad;
  }
  
  @Override
  public final void run() {
    Logger.info("AD.Loader.AdmobAdLoader", "onAppOpenAdLoaded: ");
    AdData adData = this.callback.outer.adData;
    this.ad.setOnPaidEventListener(new AdPaidEventListener(adData, 1));
    this.callback.outer.adData.adObject = this.ad;
    this.callback.outer.listener.onAdLoaded();
    Stopwatch loadTimer = this.callback.loadTimer;
    // Nanoseconds since the callback's stopwatch started, divided by 1,000,000, give milliseconds:
    // 250,000,000 ns becomes 250 before formatting.
    String str = AdmobAdLoader.formatLatency((System.nanoTime() - 
        loadTimer.startTime) / 1000000L);
    HashMap<String, String> hashMap = new LinkedHashMap<String, String>();
    hashMap.put("time", str);
    Analytics.logEvent(this.callback.outer.context, "AD_OpenAd_LoadSucc", hashMap);
  }
}
