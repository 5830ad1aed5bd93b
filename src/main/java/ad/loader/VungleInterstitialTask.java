/*
 * Task posted by VungleAdLoader to load a Vungle interstitial. The ad object stored in the holder
 * is a placement id string, not an SDK object. An ad the SDK can already play is reported at once;
 * otherwise Vungle.loadAd is started and its callbacks finish the load.
 */
package ad.loader;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ad.model.AdData;
import ad.vungle.VungleAdData;
import ad.vungle.VungleRequest;
import executor.TaskExecutor;
import logging.Logger;
import task.RunnableTask;

public final class VungleInterstitialTask extends RunnableTask {
  public final VungleRequest adInfo;
  
  public final AdData holder;
  
  public final VungleAdLoader.AdLoadCallback callback;
  
  public VungleInterstitialTask(VungleRequest adInfo, VungleAdData holder, VungleAdLoader.AdLoadCallback callback) {
    this.adInfo = adInfo;
    this.holder = holder;
    this.callback = callback;
  }
  
  @Override
  public final void run() {
    VungleAdLoader.AdLoadCallback adLoadCallback = this.callback;
    VungleRequest vungleRequest = this.adInfo;
    Logger.info("AD.Loader.VungleAdLoader", "loadInterstitialAd. " + vungleRequest);
    try {
      if (Vungle.isInitialized()) {
        if (Vungle.canPlayAd(vungleRequest.unitId)) {
          Logger.info("AD.Loader.VungleAdLoader", "loadInterstitialAd -> by canPlayAd");
          this.holder.adObject = vungleRequest.unitId;
          adLoadCallback.onAdLoaded();
          return;
        } 
        // Both SDK callbacks post their work again to TaskExecutor with no delay. This way the
        // holder write and the loader callback run as an executor task rather than inside the SDK
        // callback.
        Vungle.loadAd(vungleRequest.unitId, new LoadAdCallback() {
              @Override
              public final void onAdLoad(final String placementId) {
                TaskExecutor.post(new RunnableTask() {
                      @Override
                      public final void run() {
                        // The id stored here is the one given by the SDK callback, not the one
                        // from the request.
                        VungleInterstitialTask.this.holder.adObject = placementId;
                        VungleInterstitialTask.this.callback.onAdLoaded();
                      }
                    },  0L);
              }
              
              @Override
              public final void onError(String placementId, final VungleException exception) {
                TaskExecutor.post(new RunnableTask() {
                      @Override
                      public final void run() {
                        VungleInterstitialTask.this.callback.onAdLoadFailed(exception.getExceptionCode(), exception.getLocalizedMessage());
                      }
                    },  0L);
              }
            });
      } else {
        // Code 51 marks an uninitialized SDK, and code 50 marks an exception thrown while checking
        // or starting the load. Failures reported through the SDK's own onError keep the SDK's
        // exception code.
        adLoadCallback.onAdLoadFailed(51, "vungle not init.");
      } 
    } catch (Exception exception) {
      adLoadCallback.onAdLoadFailed(50, "Load ad failed.");
    } 
  }
}
