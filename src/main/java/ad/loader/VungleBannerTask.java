/*
 * Task posted by VungleAdLoader to load one Vungle banner. If the SDK already has a playable
 * banner of the chosen size, the task fetches it and reports success at once. Otherwise it starts
 * loadBanner and lets VungleBannerLoadCallback finish the load. Both paths share one
 * VungleBannerPlayCallback, so later clicks, views and play errors reach the same holder and
 * loader callback.
 */
package ad.loader;

import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.Vungle;

import ad.model.AdData;
import ad.vungle.VungleAdData;
import ad.vungle.VungleRequest;
import ad.model.AdFormats;
import logging.Logger;
import task.RunnableTask;

public final class VungleBannerTask extends RunnableTask {
  public final VungleAdLoader loader;
  
  public final Context context;
  
  public final VungleRequest adInfo;
  
  public final AdData holder;
  
  public final VungleAdLoader.AdLoadCallback callback;
  
  public VungleBannerTask(VungleAdLoader loader, Context context, VungleRequest adInfo, VungleAdData holder, VungleAdLoader.AdLoadCallback callback) {
    this.loader = loader;
    this.context = context;
    this.adInfo = adInfo;
    this.holder = holder;
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    AdData adData = this.holder;
    VungleAdLoader.AdLoadCallback adLoadCallback = this.callback;
    VungleRequest vungleRequest = this.adInfo;
    Logger.info("AD.Loader.VungleAdLoader", "loadBannerAd. " + vungleRequest);
    try {
      if (Vungle.isInitialized()) {
        String placementId = vungleRequest.unitId;
        BannerAdConfig bannerAdConfig = new BannerAdConfig();
        // The size comes from passing the request's size field through AdFormats.loaderType: a
        // result of 2 selects VUNGLE_MREC, and any other result selects the standard BANNER.
        bannerAdConfig.setAdSize((AdFormats.loaderType(vungleRequest.size) != 2) ? AdConfig.AdSize.BANNER : AdConfig.AdSize.VUNGLE_MREC);
        VungleBannerPlayCallback vungleBannerPlayCallback = new VungleBannerPlayCallback(adLoadCallback, adData);
        if (Banners.canPlayAd(vungleRequest.unitId, bannerAdConfig.getAdSize())) {
          adData.adObject = Banners.getBanner(vungleRequest.unitId, bannerAdConfig, vungleBannerPlayCallback);
          adLoadCallback.onAdLoaded();
        } else {
          VungleBannerLoadCallback vungleBannerLoadCallback = new VungleBannerLoadCallback(vungleRequest, bannerAdConfig, vungleBannerPlayCallback, adData, adLoadCallback);
          Banners.loadBanner(placementId, bannerAdConfig, vungleBannerLoadCallback);
        } 
      } else {
        // An uninitialized SDK reports code 51, and an exception thrown while configuring or
        // starting the load reports code 50.
        adLoadCallback.onAdLoadFailed(51, "vungle not init.");
      } 
    } catch (Exception exception) {
      adLoadCallback.onAdLoadFailed(50, "Load ad failed.");
    } 
  }
}
