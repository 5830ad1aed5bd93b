/*
 * Gives callers a blocking load on top of the Vungle SDK. loadAd validates the request, makes sure
 * the SDK is ready, presets a timeout result, then posts a format-specific task and waits. The
 * AdLoadCallback made for each call goes to that task and is also stored on the VungleAdData. As a
 * result, load results and later clicks, impressions and extra events all come back through it.
 * Load outcomes land in a shared holder and count down a waiter. loadAd waits up to the request
 * timeout, logs whether an ad came back, and returns the holder's result.
 */
package ad.loader;

import android.content.Context;

import com.vungle.warren.Vungle;

import ad.base.AdLoader;
import ad.error.AdError;
import ad.manager.AdManager;
import ad.model.AdInfo;
import ad.vungle.VungleAdData;
import ad.vungle.VungleRequest;
import app.torledor.LoadResult;
import ad.model.AdFormats;
import executor.TaskExecutor;
import logging.Logger;
import sync.LoadResultHolder;
import sync.LoadWaiter;

public final class VungleAdLoader extends AdLoader
{
  public volatile static VungleAdLoader instance;
  
  public VungleAdLoader() 
  {
    super(3);
  }
  
  public static VungleAdLoader getInstance() 
  {
    if (instance != null)
      return instance; 
    synchronized (VungleAdLoader.class) 
    {
      if (instance != null)
        return instance; 
      instance = new VungleAdLoader();
      return instance;
    }
  }
  
  @Override
  public final LoadResult loadAd(Context context, AdInfo info) 
  {
    if (!(info instanceof VungleRequest)) 
    {
      AdError adError = new AdError(3, "adinfo error", new Throwable("AD.Loader.VungleAdLoader"));
      return new LoadResult(null, adError);
    } 
    if (info.format == 5)
        return new LoadResult(null, new AdError(4, 
          "unsupport ad type = " + 
          AdFormats.nameOf(info.format), 
          new Throwable("AD.Loader.VungleAdLoader")));
    Logger.info("AD.Loader.VungleAdLoader", "startLoad: [" + info.unitId + "-" + info.pid + "]");
    final LoadWaiter loadWaiter = new LoadWaiter(1);
    final LoadResultHolder<LoadResult> loadResultHolder = new LoadResultHolder<>();
    loadResultHolder.result = new LoadResult(null, new AdError(102, "timeout " + info.getTimeout(), new Throwable("AD.Loader.VungleAdLoader")));
    // Readiness is the cached AdManager flag or, failing that, Vungle.isInitialized(). A true
    // answer from the SDK is cached back into the flag, so later calls skip the SDK query.
    boolean bool = AdManager.vungleReady;
    if (!bool)
      if (!Vungle.isInitialized()) {
        bool = AdManager.vungleReady;
      } else {
        bool = true;
        AdManager.vungleReady = true;
      }  
    // When the SDK is not ready, initialization is started and the thread sleeps 500 ms before the
    // same check runs again; an interrupted sleep is swallowed.
    if (!bool) {
      AdManager.initVungle();
      // give the SDK a moment before checking again
      try {
        Thread.sleep(500L);
      } catch (Throwable throwable) {}
    } 
    bool = AdManager.vungleReady;
    if (!bool)
      if (!Vungle.isInitialized()) {
        bool = AdManager.vungleReady;
      } else {
        bool = true;
        AdManager.vungleReady = true;
      }  
    // If the SDK is still not ready after the retry, the load fails with code 0 and no task is
    // posted.
    if (!bool)
      return new LoadResult(null, new AdError(0, "vungle not inited", new Throwable("AD.Loader.VungleAdLoader"))); 
    final VungleAdData vungleAdData = new VungleAdData();
    vungleAdData.info = info;
    VungleRequest request = (VungleRequest)info;
    AdLoadCallback adLoadCallback = new AdLoadCallback() 
    {
        @Override
        public final void onAdClicked() 
        {
          Logger.info("AD.Loader.VungleAdLoader", "onAdClicked. " + String.valueOf(info));
          VungleAdLoader.this.notifyClick(vungleAdData);
        }
        
        @Override
        public final void onAdExtraEvent(int event) 
        {
          Logger.info("AD.Loader.VungleAdLoader", "onAdExtraEvent. " + String.valueOf(info) + ". event: " + event);
          VungleAdLoader.this.notifyEvent(vungleAdData, event, null);
        }
        
        @Override
        public final void onAdImpression() 
        {
          Logger.info("AD.Loader.VungleAdLoader", "onAdImpression. " + String.valueOf(info));
          VungleAdLoader.this.notifyImpression(vungleAdData);
        }
        
        @Override
        public final void onAdLoadFailed(int code, String message) 
        {
          // Results for a holder that is no longer alive are dropped without counting down the
          // waiter.
          if (!vungleAdData.isAlive())
            return; 
          Logger.error("AD.Loader.VungleAdLoader", "onAdLoadFailed. " + String.valueOf(info) + ". error: [" + code + ": " + message + "]");
          LoadResult loadResult = new LoadResult(null, new AdError(code, message));
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
        
        @Override
        public final void onAdLoaded() 
        {
          // A load signal with no ad object in the holder becomes a failure with code 52. That
          // failure still passes through the isAlive check in onAdLoadFailed.
          if (vungleAdData.adObject == null) 
          {
            onAdLoadFailed(52, "no ad");
            return;
          } 
          if (!vungleAdData.isAlive())
            return; 
          Logger.info("AD.Loader.VungleAdLoader", "onAdLoaded. " + String.valueOf(info));
          LoadResult loadResult = new LoadResult(vungleAdData, new AdError());
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
      };
    vungleAdData.listener = adLoadCallback;
    // Only loader types 0, 1 and 3 are handled here. Type 0 posts a banner task; type 1 sets
    // adType 1 and posts an interstitial task; type 3 sets adType 2 and posts a reward task. Any
    // other type stores a code-4 error and counts down at once.
    int i = AdFormats.loaderType(request.format);
    if (i != 0) {
      if (i != 1) {
        if (i != 3) {
          loadResultHolder.result = new LoadResult(null, new AdError(4, "not find loader ad type = " + 
                AdFormats.nameOf(info.format), new Throwable("AD.Loader.VungleAdLoader")));
          loadWaiter.countDown();
        } else {
          vungleAdData.adType = 2;
          VungleRewardLoader vungleRewardLoader = new VungleRewardLoader(request, vungleAdData, adLoadCallback);
          TaskExecutor.post(vungleRewardLoader, 0L);
        } 
      } else {
        vungleAdData.adType = 1;
        VungleInterstitialTask vungleInterstitialTask = new VungleInterstitialTask(request, vungleAdData, adLoadCallback);
        TaskExecutor.post(vungleInterstitialTask, 0L);
      } 
    } else {
      VungleBannerTask vungleBannerTask = new VungleBannerTask(this, context, request, vungleAdData, adLoadCallback);
      TaskExecutor.post(vungleBannerTask, 0L);
    } 
    if (info.getTimeout() > 0L)
      loadWaiter.await(info.getTimeout()); 
    // Success in this log line means only that the returned result carries a non-null ad.
    bool = false;
    StringBuilder stringBuilder = new StringBuilder("load finished [");
    stringBuilder = stringBuilder.append(info.unitId).append("-");
    stringBuilder = stringBuilder.append(info.pid).append("]; success=");
    if (loadResultHolder.result.ad != null)
      bool = true; 
    Logger.info("AD.Loader.VungleAdLoader", stringBuilder.append(bool).toString());
    return loadResultHolder.result;
  }
  
  /**
   * The implementation in loadAd settles the pending load through onAdLoaded and onAdLoadFailed.
   * The other three methods pass clicks, impressions and numbered events on through the loader's
   * notify methods.
   */
  public interface AdLoadCallback
  {
    void onAdLoadFailed(int code, String message);
    
    void onAdClicked();
    
    void onAdExtraEvent(int event);
    
    void onAdImpression();
    
    void onAdLoaded();
  }
}
