/*
 * Gives callers a blocking load on top of the asynchronous AppLovin MAX SDK. loadAd checks the
 * request, presets a timeout result, builds one MaxAdListener for the whole load and display
 * lifecycle, and posts a format-specific loader task to TaskExecutor. The listener's load
 * callbacks write the outcome into a shared holder and count down a waiter. loadAd waits on that
 * waiter for up to the request timeout, then returns whatever the holder contains. The nested
 * listener starts banner auto-refresh when the view is attached to a window and stops it when the
 * view is detached.
 */
package ad.loader;

import android.content.Context;
import android.view.View;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Collections;

import ad.base.AdLoader;
import ad.error.AdError;
import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdInfo;
import app.torledor.LoadResult;
import ad.model.AdFormats;
import executor.TaskExecutor;
import logging.Logger;
import sync.LoadResultHolder;
import sync.LoadWaiter;

public final class MaxAdLoader extends AdLoader
{
  public volatile static MaxAdLoader instance;
  
  public MaxAdLoader() 
  {
    super(3);
  }
  
  public static MaxErrorImpl createFatalError(MaxAdLoader loader) 
  {
    return new MaxErrorImpl(50, 
        "fatal error");
  }
  
  /**
   * Double-checked lazy singleton: the unlocked read returns at once after the first call. The
   * second check under the class lock stops two threads that both saw null from each building an
   * instance.
   */
  public static MaxAdLoader getInstance()
  {
    if (instance != null)
      return instance; 
    synchronized (MaxAdLoader.class) 
    {
      if (instance != null)
        return instance; 
      instance = new MaxAdLoader();
      return instance;
    }
  }
  
  @Override
  public final LoadResult loadAd(final Context context, final AdInfo info)
  {
    // Any AdInfo that is not an AdRequest, including null, fails at once with code 3, and no SDK
    // work starts.
    if (!(info instanceof AdRequest)) 
    {
      AdError adError = new AdError(3, "adinfo error", new Throwable("AD.Loader.MaxAdLoader"));
      return new LoadResult(null, adError);
    } 
    if (info.format == 5)
        return new LoadResult(null, new AdError(4, 
          "format not support: " + 
          AdFormats.nameOf(info.format), 
          new Throwable("AD.Loader.MaxAdLoader")));
    final LoadWaiter loadWaiter = new LoadWaiter(1);
    final LoadResultHolder<LoadResult> loadResultHolder = new LoadResultHolder<>();
    // Preset to a timeout error with code 102. loadAd returns this error if no listener callback
    // replaces it before the wait ends, or if the timeout is zero or negative so that no wait
    // happens at all.
    loadResultHolder.result = new LoadResult(null, 
        new AdError(102, "timeout " + info.getTimeout(), new Throwable("AD.Loader.MaxAdLoader")));
    // One AdSlot per call is shared by the listener and the posted loader task; onAdLoaded treats
    // a null adObject in it as a failure with code 51.
    final AdSlot adData = new AdSlot();
    adData.info = info;
    final AdRequest adInfo = (AdRequest)info;
    final MaxAdListener listener = new MaxAdListener() 
    {
        @Override
        public final void onAdClicked(MaxAd ad) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdClicked. adInfo=" + String.valueOf(info));
          MaxAdLoader.this.notifyClick(adData);
        }
        
        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) 
        {
          Logger.error("AD.Loader.MaxAdLoader", "onAdDisplayFailed. adInfo=" + String.valueOf(info) + ",error=" + error.getCode() + ":" + error.getMessage());
        }
        
        @Override
        public final void onAdDisplayed(MaxAd ad) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdDisplayed. adInfo=" + String.valueOf(info));
          MaxAdLoader.this.notifyImpression(adData);
        }
        
        @Override
        public final void onAdHidden(MaxAd ad) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdHidden. adInfo=" + String.valueOf(info));
          // Format 4 reports the close as event 6, and every other format reports it as event 9;
          // both carry a close value of 111.
          if (adInfo.format == 4) {
            notifyEvent(adData, 6, Collections.singletonMap("close", 111));
          } else {
            notifyEvent(adData, 9, Collections.singletonMap("close", 111));
          } 
        }
        
        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) 
        {
          Logger.error("AD.Loader.MaxAdLoader", "onAdLoadFailed. adInfo=" + String.valueOf(info) + ",error=" + error.getCode() + ":" + error.getMessage());
          onLoadFailed(error.getCode());
        }
        
        @Override
        public final void onAdLoaded(MaxAd ad) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdLoaded. adInfo=" + String.valueOf(info) + " : " + ad.getNetworkName());
          if (adData.adObject == null) 
          {
            onLoadFailed(51);
            return;
          } 
          // If the slot is no longer alive, the result is dropped and the waiter is not counted
          // down, so the holder keeps its earlier value.
          if (!adData.isAlive())
            return; 
          LoadResult loadResult = new LoadResult(adData, new AdError());
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
        
        private void onLoadFailed(int code) 
        {
          if (!adData.isAlive())
            return; 
          LoadResult loadResult = new LoadResult(null, new AdError(code, "load fail"));
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
      };
    // The loader type picks the task: 0 banner, 1 interstitial, 2 native, 3 rewarded, 5 app open.
    // Any other value stores an unsupported-format error with code 4 and counts down at once.
    int loaderType = AdFormats.loaderType(adInfo.format);
    if (loaderType != 0)
      if (loaderType != 1) {
        if (loaderType != 2) {
          if (loaderType != 3) {
            if (loaderType != 5) {
              LoadResult loadResult = new LoadResult(null, new AdError(4, "format not support: " + 
                    AdFormats.nameOf(info.format), new Throwable("AD.Loader.MaxAdLoader")));
              loadResultHolder.result = loadResult;
              loadWaiter.countDown();
            } else {
              AppOpenLoader appOpenLoader = new AppOpenLoader(context, listener, this, adData, adInfo);
              TaskExecutor.post(appOpenLoader, 0L);
            } 
          } else {
            RewardedLoader rewardedLoader = new RewardedLoader(context, listener, this, adData, adInfo);
            TaskExecutor.post(rewardedLoader, 0L);
          }  
        } else {
          NativeLoader nativeLoader = new NativeLoader(context, listener, this, adData, adInfo);
          TaskExecutor.post(nativeLoader, 0L);
        }
      } else {
        InterstitialLoader interstitialLoader = new InterstitialLoader(context, listener, this, adData, adInfo);
        TaskExecutor.post(interstitialLoader, 0L);
      }  
    else {
      BannerLoader bannerLoader = new BannerLoader(context, listener, this, adData, adInfo);
      TaskExecutor.post(bannerLoader, 0L);
    } 
    if (info.getTimeout() > 0L)
      loadWaiter.await(info.getTimeout()); 
    return loadResultHolder.result;
  }
  
  /**
   * Ties MAX banner auto-refresh to window attachment; views of any other type are only logged.
   */
  public static final class MaxBannerAttachListener implements View.OnAttachStateChangeListener 
  {
    /**
     * Static, and the reason string only goes into the log line, so code outside the listener can
     * call it as well.
     */
    public static void stopAutoRefreshBy(View view, String reason) 
    {
      if (view instanceof MaxAdView) 
      {
        Logger.info("Max.Banner", "banner : stopAutoRefresh by " + reason);
        MaxAdView maxAdView = (MaxAdView)view;
        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        maxAdView.stopAutoRefresh();
      } 
      else 
      {
        Logger.info("Max.Banner", "banner : not MaxAdView by " + reason);
      } 
    }
    
    @Override
    public final void onViewAttachedToWindow(View view) 
    {
      if (view instanceof MaxAdView) 
      {
        Logger.info("Max.Banner", "banner : onViewAttachedToWindow & startAutoRefresh");
        ((MaxAdView)view).startAutoRefresh();
      } 
      else 
      {
        Logger.info("Max.Banner", "banner : onViewAttachedToWindow but not MaxAdView");
      } 
    }
    
    @Override
    public final void onViewDetachedFromWindow(View view) 
    {
      stopAutoRefreshBy(view, "onViewDetachedFromWindow");
    }
  }
}
