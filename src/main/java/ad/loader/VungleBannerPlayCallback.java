/*
 * Receives playback events for a Vungle banner fetched by VungleBannerTask or
 * VungleBannerLoadCallback. Only clicks and views are passed to the loader callback, as a click
 * and as an impression; all other lifecycle events are ignored.
 */
package ad.loader;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import ad.manager.AdManager;
import ad.model.AdData;
import ad.model.AdInfo;
import logging.Logger;

public final class VungleBannerPlayCallback implements PlayAdCallback {
  public final VungleAdLoader.AdLoadCallback callback;
  
  public final AdData holder;
  
  public VungleBannerPlayCallback(VungleAdLoader.AdLoadCallback callback, AdData holder) {
    this.callback = callback;
    this.holder = holder;
  }
  
  @Override
  public final void creativeId(String placementId) {}
  
  @Override
  public final void onAdClick(String placementId) {
    this.callback.onAdClicked();
  }
  
  @Override
  public final void onAdEnd(String placementId) {}
  
  @Override
  public final void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {}
  
  @Override
  public final void onAdLeftApplication(String placementId) {}
  
  @Override
  public final void onAdRewarded(String placementId) {}
  
  @Override
  public final void onAdStart(String placementId) {}
  
  @Override
  public final void onAdViewed(String placementId) {
    Logger.info("AD.Loader.VungleAdLoader", "loadBannerAd onAdImpression");
    this.callback.onAdImpression();
  }
  
  @Override
  public final void onError(String placementId, VungleException exception) {
    Logger.info("AD.Loader.VungleAdLoader", "loadBannerAd play -> onError");
    // On a play error, the holder's ad object is destroyed if it is a VungleBanner. The cache
    // manager of the AdManager singleton is then told that showing the holder's AdInfo failed.
    if (this.holder.adObject instanceof VungleBanner)
      ((VungleBanner)this.holder.adObject).destroyAd(); 
    AdManager adManager = AdManager.instance;
    AdInfo adInfo = this.holder.info;
    adManager.cacheManager.onShowFailed(adInfo);
  }
}
