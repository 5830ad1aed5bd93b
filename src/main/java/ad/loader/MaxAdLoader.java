package ad.loader;

import android.content.Context;
import android.view.View;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Collections;

import ad.base.AdLoader2;
import ad.error.AdError;
import ad.max.AdRequest;
import ad.max.AdSlot;
import ad.model.AdData;
import ad.model.AdInfo;
import app.torledor.LoadResult;
import app.toggle.AdFormats;
import app.util.AdFormatNames;
import executor.TaskExecutor;
import logging.Logger;
import sync.LoadResultHolder;
import sync.LoadWaiter;

/**
 * Loader for AdRequest ads through AppLovin MAX. It uses the same blocking pattern: preset timeout
 * result, a one-count waiter, then await.
 */
public final class MaxAdLoader extends AdLoader2
{
  public volatile static MaxAdLoader instance;
  
  public MaxAdLoader() 
  {
    super(3);
  }
  
  /**
   * Always returns a new error with code 50; the loader argument is not used.
   */
  public static MaxErrorImpl createFatalError(MaxAdLoader loader) 
  {
    return new MaxErrorImpl(50, 
        "fatal error");
  }
  
  /**
   * Double-checked singleton. The volatile field lets the unlocked first read see only a fully
   * built instance.
   */
  public static MaxAdLoader getInstance()
  {
    if (instance != null)
      return instance; 
    Class<MaxAdLoader> clazz = MaxAdLoader.class;
    synchronized (clazz) 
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
    if (!(info instanceof AdRequest)) 
    {
      AdError adError = new AdError(3, "adinfo error", new Throwable("AD.Loader.MaxAdLoader"));
      return new LoadResult(null, adError);
    } 
    // Format 5 is rejected before any loader task is posted.
    if (info.format == 5)
        return new LoadResult(null, new AdError(4, 
          "format not support: " + 
          AdFormatNames.of(info.format), 
          new Throwable("AD.Loader.MaxAdLoader")));
    final LoadWaiter loadWaiter = new LoadWaiter(1);
    final LoadResultHolder loadResultHolder = new LoadResultHolder();
    // Preset timeout result, returned when no load callback arrives before the wait ends.
    loadResultHolder.result = new LoadResult(null, 
        new AdError(102, "timeout " + info.getTimeout(), new Throwable("AD.Loader.MaxAdLoader")));
    final AdSlot adData = new AdSlot();
    adData.info = info;
    final AdRequest adInfo = (AdRequest)info;
    // One listener serves both the load and display events of this request.
    final MaxAdListener listener = new MaxAdListener() 
    {
        @Override
        public final void onAdClicked(MaxAd param1MaxAd) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdClicked. adInfo=" + String.valueOf(info));
          MaxAdLoader.this.notifyClick((AdData)adData);
        }
        
        @Override
        public final void onAdDisplayFailed(MaxAd param1MaxAd, MaxError param1MaxError) 
        {
          // Display failures are only logged; no event is sent to the loader's listeners.
          Logger.error("AD.Loader.MaxAdLoader", "onAdDisplayFailed. adInfo=" + String.valueOf(info) + ",error=" + param1MaxError.getCode() + ":" + param1MaxError.getMessage());
        }
        
        @Override
        public final void onAdDisplayed(MaxAd param1MaxAd) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdDisplayed. adInfo=" + String.valueOf(info));
          MaxAdLoader.this.notifyImpression((AdData)adData);
        }
        
        @Override
        public final void onAdHidden(MaxAd param1MaxAd) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdHidden. adInfo=" + String.valueOf(info));
          int i = adInfo.format;
          Integer integer = Integer.valueOf(111);
          AdData object = adData;
          AdLoader2 object2 = MaxAdLoader.this;
          // Format 4 reports close as event 6 and all other formats as event 9, both with
          // close=111.
          if (i == 4) {
            object2.notifyEvent(object, 6, Collections.singletonMap("close", integer));
          } else {
            object2.notifyEvent(object, 9, Collections.singletonMap("close", integer));
          } 
        }
        
        @Override
        public final void onAdLoadFailed(String param1String, MaxError param1MaxError) 
        {
          Logger.error("AD.Loader.MaxAdLoader", "onAdLoadFailed. adInfo=" + String.valueOf(info) + ",error=" + param1MaxError.getCode() + ":" + param1MaxError.getMessage());
          // Only the MAX error code is kept; the message becomes "load fail".
          onLoadFailed(param1MaxError.getCode());
        }
        
        @Override
        public final void onAdLoaded(MaxAd param1MaxAd) 
        {
          Logger.info("AD.Loader.MaxAdLoader", "onAdLoaded. adInfo=" + String.valueOf(info) + " : " + param1MaxAd.getNetworkName());
          // MAX reported a load, but the loader task left no ad in the slot, so it becomes failure
          // 51.
          if (adData.adObject == null) 
          {
            onLoadFailed(51);
            return;
          } 
          if (!adData.isAlive())
            return; 
          LoadResult loadResult = new LoadResult(adData, new AdError());
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
        
        private void onLoadFailed(int param1Int) 
        {
          // For a slot that is no longer alive the waiter is not released, so the caller waits
          // until the timeout.
          if (!adData.isAlive())
            return; 
          LoadResult loadResult = new LoadResult(null, new AdError(param1Int, "load fail"));
          loadResultHolder.result = loadResult;
          loadWaiter.countDown();
        }
      };
    // Loader type 0 is banner, 1 interstitial, 2 native, 3 rewarded and 5 app open. Any other type
    // fails with code 4 and releases the waiter at once.
    int i = AdFormats.loaderType(adInfo.format);
    if (i != 0)
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            if (i != 5) {
              LoadResult loadResult = new LoadResult(null, new AdError(4, "format not support: " + 
                    AdFormatNames.of(info.format), new Throwable("AD.Loader.MaxAdLoader")));
              loadResultHolder.result = loadResult;
              loadWaiter.countDown();
            } else {
              AppOpenLoader appOpenLoader = new AppOpenLoader(context, listener, this, adData, adInfo);
              long l = 0L;
              TaskExecutor.post(appOpenLoader, l);
            } 
          } else {
            RewardedLoader rewardedLoader = new RewardedLoader(context, listener, this, adData, adInfo);
            long l = 0L;
            TaskExecutor.post(rewardedLoader, l);
          }  
        } else {
          NativeLoader nativeLoader = new NativeLoader(context, listener, this, adData, adInfo);
          long l = 0L;
          TaskExecutor.post(nativeLoader, l);
        }
      } else {
        InterstitialLoader interstitialLoader = new InterstitialLoader(context, listener, this, adData, adInfo);
        long l = 0L;
        TaskExecutor.post(interstitialLoader, l);
      }  
    else {
      BannerLoader bannerLoader = new BannerLoader(context, listener, this, adData, adInfo);
      TaskExecutor.post(bannerLoader, 0L);
    } 
    // A timeout of zero or less skips the wait and returns whatever result is set at that moment.
    if (info.getTimeout() > 0L)
      loadWaiter.await(info.getTimeout()); 
    return (LoadResult)loadResultHolder.result;
  }
  
  /**
   * Stops banner auto-refresh while the view is detached and restarts it on attach, so an
   * off-screen banner does not refresh.
   */
  public static final class MaxBannerAttachListener implements View.OnAttachStateChangeListener 
  {
    public static void stopAutoRefreshBy(View param1View, String param1String) 
    {
      if (param1View instanceof MaxAdView) 
      {
        Logger.info("Max.Banner", "banner : stopAutoRefresh by " + param1String);
        MaxAdView maxAdView = (MaxAdView)param1View;
        // Set before stopAutoRefresh so that the stop call already sees it.
        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
        maxAdView.stopAutoRefresh();
      } 
      else 
      {
        // Views other than MaxAdView are only logged.
        Logger.info("Max.Banner", "banner : not MaxAdView by " + param1String);
      } 
    }
    
    @Override
    public final void onViewAttachedToWindow(View param1View) 
    {
      if (param1View instanceof MaxAdView) 
      {
        Logger.info("Max.Banner", "banner : onViewAttachedToWindow & startAutoRefresh");
        ((MaxAdView)param1View).startAutoRefresh();
      } 
      else 
      {
        Logger.info("Max.Banner", "banner : onViewAttachedToWindow but not MaxAdView");
      } 
    }
    
    @Override
    public final void onViewDetachedFromWindow(View param1View) 
    {
      stopAutoRefreshBy(param1View, "onViewDetachedFromWindow");
    }
  }
}
