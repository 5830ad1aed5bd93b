/*
 * Handles the outcome of Banners.loadBanner for one Vungle banner request. When an ad loads, it
 * checks again that a banner of the configured size can play. If so, it fetches the banner with
 * the stored play callback, puts it in the holder and reports success; otherwise it reports a
 * failure with code 51.
 */
package ad.loader;

import com.vungle.warren.BannerAdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;

import ad.model.AdData;
import ad.vungle.VungleRequest;
import logging.Logger;

public final class VungleBannerLoadCallback implements LoadAdCallback {
  public final VungleRequest adInfo;
  
  public final BannerAdConfig config;
  
  public final PlayAdCallback playCallback;
  
  public final AdData holder;
  
  public final VungleAdLoader.AdLoadCallback callback;
  
  public VungleBannerLoadCallback(VungleRequest adInfo, BannerAdConfig config, VungleBannerPlayCallback playCallback, AdData holder, VungleAdLoader.AdLoadCallback callback) {
    this.adInfo = adInfo;
    this.config = config;
    this.playCallback = playCallback;
    this.holder = holder;
    this.callback = callback;
  }
  
  @Override
  public final void onAdLoad(String placementId) {
    if (Banners.canPlayAd(this.adInfo.unitId, this.config.getAdSize())) {
      VungleBanner vungleBanner = Banners.getBanner(this.adInfo.unitId, this.config, this.playCallback);
      this.holder.adObject = vungleBanner;
      this.callback.onAdLoaded();
    } else {
      this.callback.onAdLoadFailed(51, "Load ad failed.");
    } 
  }
  
  @Override
  public final void onError(String placementId, VungleException exception) {
    // The SDK exception's own code and localized message are passed on unchanged, so these
    // failures carry Vungle codes rather than the fixed 51 used above.
    this.callback.onAdLoadFailed(exception.getExceptionCode(), exception.getLocalizedMessage());
    Logger.info("AD.Loader.VungleAdLoader", "loadBannerAd -> onError");
  }
}
