/*
 * Initializes several ad SDKs once per process and builds the single AdManager that loads, caches
 * and refreshes ads. init sets up each SDK in a fixed order, with some choices made by the
 * mediation value, and only then stores the instance and sets initialized. startLoad checks the
 * AdInfo flags, serves a cached ad when one exists, and otherwise loads through the loader chosen
 * by DefaultConfig and caches the result. loadingAds keeps a slot from being loaded twice at once.
 * Interaction events from every loader pass through one listener that logs analytics before
 * forwarding them to the cache manager. Auto refresh posts messages, keyed by the pid's hash, to a
 * timer thread that is created on first use.
 */
package ad.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.room.l_2;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.taltero.singleapp.samoyed.R;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ad.loader.VungleAdLoader;
import ad.loader.AdmobAdLoader;
import ad.loader.MaxAdLoader;
import ad.loader.MintegralAdLoader;
import ad.loader.PangleAdLoader;

import app.torledor.DefaultConfig;
import app.torledor.LoadResult;

import ad.error.AdError;
import app.util.AdPlacementUtil;
import ad.listener.AdListener;
import ad.stats.AdStatsUtil;
import ad.model.AdData;
import ad.model.AdInfo;
import analytics.Analytics;
import logging.Logger;
import app.AppContext;
import executor.TaskExecutor;
import startup.InitRunnable;
import task.RunnableTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdManager {

  /**
   * Log tag, also used by AdmobInitListener and PangleInitCallback.
   */
  static final String TAG = "AD.AdManager";

  /**
   * Used by init to run InitRunnable on the main thread when init is called from another thread.
   */
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Assigned by init; if it is already set when init runs again, an assertion trace is logged and
   * the instance is replaced.
   */
  @SuppressLint("StaticFieldLeak")
  public static AdManager instance;
  /**
   * Volatile so other threads see the flag; init sets it last, after instance is assigned.
   */
  public static volatile boolean initialized;

  /**
   * These three flags are set to true only from each SDK's init success callback and stay false on
   * failure.
   */
  public static volatile boolean admobReady;
  public static volatile boolean pangleReady;
  public static volatile boolean vungleReady;

  public final Context context;
  public final AdCacheManager cacheManager;
  /**
   * In-flight loads. Membership uses AdInfo equality, and the set is synchronized because loads
   * run from scheduled tasks.
   */
  public final Set<AdInfo> loadingAds = Collections.synchronizedSet(new HashSet<>());
  public final boolean enabled = true;
  /**
   * Created lazily by getTimerHandler; do not read this field directly.
   */
  public AdRefreshHandler timerHandler;

  /**
   * Synchronizing on the manager ensures concurrent callers create only one ADTimer thread and
   * handler. The thread is started once and keeps running to serve all later refresh messages.
   */
  public static AdRefreshHandler getTimerHandler(AdManager manager) {
    synchronized (manager) {
      if (manager.timerHandler == null) {
        HandlerThread timerThread = new HandlerThread("ADTimer");
        timerThread.start();
        manager.timerHandler = new AdRefreshHandler(manager, timerThread.getLooper());
      }
      return manager.timerHandler;
    }
  }

  public interface AdManagerListener extends AdListener {}

  /**
   * Installs one shared interaction listener into all five loader singletons. Because they are
   * singletons, the most recently constructed AdManager receives the events from every loader.
   */
  public AdManager(Context context) {
    this.context = context;
    this.cacheManager = new AdCacheManager();

    // internal event listener
    AdListener eventListener = new AdListener() {
      // Impressions skip analytics here and go straight to the cache manager.
      @Override
      public void onAdImpression(AdData adData) {
        // NOTE AD SHOWN !!!!!
        cacheManager.reportShown(adData);
      }

      @Override
      public void onAdClicked(AdData adData) {
        // Stats failures are logged and swallowed, so forwarding to the cache manager's listener
        // below still happens.
        if (adData != null) {
          try {
            AdInfo adInfo = adData.info;
            if (adInfo != null) {
              // Falls back to the app-wide context when the cache manager has no context of its
              // own.
              Context statsContext = cacheManager.context == null ? AppContext.appContext : cacheManager.context;
              Map<String, String> params = new LinkedHashMap<>(AdStatsUtil.buildParams(adInfo));
              Logger.info("AdStats", "statsClick: " + params.toString());
              Analytics.logEvent(statsContext, "AD_Click", params);
            }
          } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsClick: ");
          }
        }
        cacheManager.eventListener.onAdClicked(adData);
      }

      @Override
      public void onAdExtraEvent(AdData adData, int action, Map<String, Object> data) {
        // Params are the AdStatsUtil fields plus "action" and each data entry as a string, all in
        // one map, so a data key equal to an existing param overwrites it. For example, action 3
        // with data {x=1} adds action=3 and x=1.
        if (adData != null) {
          try {
            AdInfo adInfo = adData.info;
            if (adInfo != null) {
              Context statsContext = cacheManager.context;
              if (statsContext == null) {
                statsContext = AppContext.appContext;
              }
              Map<String, String> params = new LinkedHashMap<>(AdStatsUtil.buildParams(adInfo));
              params.put("action", String.valueOf(action));
              if (data != null) {
                for (String key : data.keySet()) {
                  params.put(key, String.valueOf(data.get(key)));
                }
              }
              Logger.info("AdStats", "statsExtraEvent: " + params.toString());
              Analytics.logEvent(statsContext, "AD_ExtraEvent", params);
            }
          } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsExtraEvent: ");
          }
        }
        // Forwarded whether or not the stats step succeeded.
        cacheManager.eventListener.onAdExtraEvent(adData, action, data);
      }
    };

    // setup event listener for handlers
    AdmobAdLoader.getInstance().interactionListener = eventListener;
    PangleAdLoader.getInstance().interactionListener = eventListener;
    MintegralAdLoader.getInstance().interactionListener = eventListener;
    VungleAdLoader.getInstance().interactionListener = eventListener;
    MaxAdLoader.getInstance().interactionListener = eventListener;
  }

  /**
   * Runs synchronously on the calling thread. A disabled slot fails with code -1, and a preload of
   * a slot with preloading off fails with code -2; each failure is reported only when a listener
   * is given. Otherwise the ad comes from the cache or from a blocking loader call.
   */
  public static void startLoad(AdManager manager, AdInfo adInfo, boolean preload, AdManagerListener listener) {
    if (manager.enabled) {
      Objects.requireNonNull(adInfo);
      // An invalid AdInfo only logs an assertion trace; loading still proceeds.
      if (!adInfo.valid) {
        Logger.log(new Exception("invoke trace"), Log.ASSERT, "ASSERTION-FAILED", "invoke trace");
      }
      if (!adInfo.enabled) {
        if (listener != null) {
          AdError error = new AdError(-1,
              new StringBuilder("[").append(adInfo.pid).append("-")
                  .append(adInfo.unitId).append("] disabled").toString());
          listener.onAdLoadFailed(adInfo, preload, error);
          Logger.log(error, Log.DEBUG, TAG, "onAdLoadFailed");
        }
      } else if (preload && !adInfo.preloadEnabled) {
        if (listener != null) {
          AdError error = new AdError(-2,
              new StringBuilder("[").append(adInfo.pid).append("-")
                  .append(adInfo.unitId).append("] preload disabled").toString());
          listener.onAdLoadFailed(adInfo, preload, error);
          Logger.log(error, Log.DEBUG, TAG, "onAdLoadFailed");
        }
      } else {
        Logger.info(TAG, "startLoad: [" + adInfo.pid + "-" + adInfo.unitId + "|" + adInfo.format
            + "]  preload=" + preload);
        AdCacheManager cacheManager = manager.cacheManager;
        // Registered before the in-flight check, so a duplicate request still leaves its listener
        // with the cache manager, while this method gives it no direct callback.
        cacheManager.addListener(adInfo, listener);
        Set<AdInfo> loading = manager.loadingAds;
        if (loading.contains(adInfo)) {
          Logger.info(TAG, "[" + adInfo.pid + "-" + adInfo.unitId + "|" + adInfo.format + "] is loading....");
        } else {
          loading.add(adInfo);
          // Elapsed time is converted from nanoseconds to milliseconds by integer division, which
          // truncates. For example, 2,500,000 ns becomes 2 ms.
          long startNanos = System.nanoTime();
          try {
            AdData cached = cacheManager.getCachedAd(adInfo);
            // On a cache hit the slot leaves the in-flight set at once, and the cached ad is
            // handed over without a new load.
            if (cached != null) {
              loading.remove(adInfo);
              if (preload) {
                Logger.info(TAG, "[" + adInfo.pid + "-" + adInfo.unitId + "|" + adInfo.format + "] has preloaded");
              }
              if (listener != null) {
                listener.onAdLoaded(adInfo, cached, preload);
              }
              Logger.info(TAG,
                  "startLoad  [" + adInfo.pid + "-" + adInfo.unitId + "|" + adInfo.format
                      + "] from cache time used : " + (System.nanoTime() - startNanos) / 1000000L);
            } else {
              // Blocks until the loader finishes. LoadResult carries either an ad or an error.
              LoadResult result = DefaultConfig.loaderFor(adInfo).loadAd(manager.context, adInfo);
              AdData loaded = result.ad;
              long elapsedMillis = (System.nanoTime() - startNanos) / 1000000L;
              if (loaded != null) {
                Logger.info(TAG, "DisplayPids : onAdLoad Child : widget(" + loaded.getCount() + ")");
                // The ad is cached before the listener is notified, so getCachedAd can return it
                // from within the callback.
                cacheManager.cacheAd(adInfo, loaded);
                if (listener != null) {
                  listener.onAdLoaded(adInfo, loaded, preload);
                }
              } else if (listener != null) {
                AdError error = result.error;
                listener.onAdLoadFailed(adInfo, preload, error);
              }
              // The slot is freed only after the listener callbacks have run.
              loading.remove(adInfo);
              Logger.info(TAG,
                  "startLoad [" + adInfo.pid + "-" + adInfo.unitId + "|" + adInfo.format
                      + "] time used : " + elapsedMillis);
            }
          } catch (Exception e) {
            Logger.log(e, Log.ERROR, TAG,
                new StringBuilder("startLoad [").append(adInfo.pid)
                    .append("-").append(adInfo.unitId).append("|").append(adInfo.format).append("]").toString());
            // The slot leaves the in-flight set and its listener hears the failure, as after a
            // failed load.
            loading.remove(adInfo);
            if (listener != null) {
              listener.onAdLoadFailed(adInfo, preload, new AdError(-1, String.valueOf(e), e));
            }
          }
        }
      }
    }
  }

  /**
   * Synchronized, so concurrent calls run one at a time and only the first complete run does the
   * setup. The consent early return leaves initialized false, so a later call can try again.
   */
  public static synchronized void init(Context context) {
    if (initialized) {
      return;
    }

    if (ConsentHelper.getFeatureEnabled() && ConsentHelper.consentStatus == 2) {
      // ads stay off in this consent state
      return;
    }

    // Reached only if instance was set while initialized is still false.
    if (instance != null) {
      Logger.log(new Exception("invoke trace"),
          Log.ASSERT, "ASSERTION-FAILED", "invoke trace");
    }

    // init admob first
    final int mediation = AdPlacementUtil.getMediation();
    Logger.info(TAG, "init by mediation -> " + mediation);

    // A mediation value of 1 keeps AdMob adapter initialization, sets AppLovin's provider to ADMOB
    // and skips Vungle. Any other value disables adapter initialization, uses MAX and initializes
    // Vungle.
    initAdmob(mediation);

    Logger.info(TAG, "init facebook");
    // Audience Network errors are swallowed so that the remaining SDKs still initialize.
    try {
      AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
      AdSettings.setDebugBuild(false);
      AudienceNetworkAds.initialize(AppContext.appContext);
    } catch (Exception ignored) {}

    // Not wrapped in a try, so an exception from Pangle setup leaves init with initialized still
    // false.
    initPangle();
    initMax(mediation);

    // Runs inline on the main thread. When called from another thread it is posted instead and
    // runs after init returns.
    final InitRunnable initRunnable = new InitRunnable(1);
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(initRunnable);
    } else {
      initRunnable.run();
    }

    if (mediation != 1) {
      initVungle();
    }

    // Created only after every SDK init call has been made; admobReady and the other ready flags
    // are set later by their callbacks.
    instance = new AdManager(context);
    initialized = true;
  }

  /**
   * Exceptions are swallowed. The request configuration is built from the current one plus the
   * listed test device ids and is applied after initialize is called.
   */
  public static void initAdmob(int mediation) {
    try {
      Logger.info(TAG, "init admob");
      if (mediation != 1) {
        MobileAds.disableMediationAdapterInitialization(AppContext.appContext);
      }
      MobileAds.initialize(AppContext.appContext, new AdmobInitListener());
      RequestConfiguration configuration = MobileAds
          .getRequestConfiguration()
          .toBuilder()
          .setTestDeviceIds(Arrays.asList(
              "15873E7619D86EE63F89EA28E1BAC6E1",
              "03C6CEEFD4BB6F444E8DE12CDB89E8C1",
              "B3EEABB8EE11C2BE770B684D95219ECB",
              "B3EEABB8EE11C2BE770B684D95219ECB",
              "52A7ED10C5B62FA202F25D14926997BF",
              "05157A15E8603D62348028DC0978C2D1",
              "BFD4FB3998ED2727862C925510B86463"
          ))
          .build();
      MobileAds.setRequestConfiguration(configuration);
    } catch (Exception ignored) {}
  }

  /**
   * Maps mediation to a provider: 2 gives MAX, 1 gives ADMOB, and any other value, for example 0,
   * gives MAX. User consent is set after initializeSdk. Exceptions are swallowed.
   */
  public static void initMax(int mediation) {
    try {
      Logger.info(TAG, "init max");
      if (mediation == 2) {
        AppLovinSdk.getInstance(AppContext.appContext).setMediationProvider(
            AppLovinMediationProvider.MAX);
      } else if (mediation == 1) {
        AppLovinSdk.getInstance(AppContext.appContext).setMediationProvider(
            AppLovinMediationProvider.ADMOB);
      } else {
        AppLovinSdk.getInstance(AppContext.appContext).setMediationProvider(
            AppLovinMediationProvider.MAX);
      }

      AppLovinSdk.getInstance(AppContext.appContext).getSettings().setVerboseLogging(false);
      AppLovinSdk.initializeSdk(AppContext.appContext, new l_2(22));
      AppLovinPrivacySettings.setHasUserConsent(true, AppContext.appContext);
    } catch (Exception ignored) {}
  }

  /**
   * Reads the app id from string resources, once for the log and once for the config. pangleReady
   * is set later by PangleInitCallback on success.
   */
  public static void initPangle() {
    Logger.info(TAG, "init pangle -> " + AppContext.appContext.getString(R.string.pangle_app_id));
    PAGConfig config = new PAGConfig.Builder()
        .appId(AppContext.appContext.getString(R.string.pangle_app_id))
        .debugLog(false)
        .useTextureView(true)
        .supportMultiProcess(false)
        .setChildDirected(0)
        .build();
    PAGSdk.init(AppContext.appContext, config, new PangleInitCallback());
  }

  /**
   * Returns early if the SDK is already up or if the app id resource is empty. vungleReady is set
   * only in onSuccess, and errors are only logged.
   */
  public static void initVungle() {
    if (vungleReady || Vungle.isInitialized()) {
      return;
    }
    Logger.error(TAG, "init vungle");
    final String appId = AppContext.appContext.getString(R.string.vungle_app_id);
    if (TextUtils.isEmpty(appId)) {
      return;
    }
    Vungle.init(appId, AppContext.appContext, new InitCallback() {
      @Override
      public void onSuccess() {
        vungleReady = true;
        Logger.error(TAG, "vungle init success.");
      }

      @Override
      public void onError(VungleException e) {
        Logger.error(TAG, "vungle init error. code:" + e.getExceptionCode() + ",message:" + e.getMessage());
      }

      @Override
      public void onAutoCacheAdAvailable(String placementId) {}
    });
  }

  /**
   * Scheduled at once on TaskExecutor; a null adInfo makes it a no-op. The interval is stored in
   * adInfo.extras under "interval", creating the map if needed. The message is then posted to the
   * timer handler after delayMillis.
   */
  public final void autoRefresh(@Nullable AdInfo adInfo, long delayMillis, long interval) {
    TaskExecutor.schedule(new RunnableTask() {
      @Override
      public void run() {
        if (adInfo == null) {
          return;
        }
        Message msg = Message.obtain();
        msg.obj = adInfo;
        msg.what = adInfo.pid.hashCode(); // NOTE important
        Long intervalObj = interval;
        Objects.requireNonNull("interval");
        if (intervalObj != null) {
          if (adInfo.extras == null) {
            adInfo.extras = new HashMap<>(2);
          }
          adInfo.extras.put("interval", intervalObj);
        }
        Logger.info(TAG, "autoRefresh: [" + adInfo.pid + "] interval=" + interval);
        final Handler handler = getTimerHandler(AdManager.this);
        // Because what is the pid's hash, any pending refresh for the same pid is dropped, leaving
        // at most one queued per pid.
        handler.removeMessages(msg.what);
        handler.sendMessageDelayed(msg, delayMillis);
      }
    }, 0L);
  }

  /**
   * Removes the pending refresh message for this pid's hash from the timer handler; a null adInfo
   * does nothing.
   */
  public final void stopAutoRefresh(@Nullable AdInfo adInfo) {
    TaskExecutor.schedule(new RunnableTask() {
      @Override
      public void run() {
        if (adInfo == null) {
          return;
        }
        Logger.info(TAG, "stopAutoRefresh: [" + adInfo.pid + "]");
        getTimerHandler(AdManager.this).removeMessages(adInfo.pid.hashCode()); // NOTE important
      }
    }, 0L);
  }

  public final void removeListener(AdListener listener) {
    cacheManager.removeListener(listener);
  }

  /**
   * get ad synchronously
   */
  public final AdData getCachedAd(AdInfo adInfo, boolean reportShouldCalled) {
    if (adInfo == null) {
      return null;
    }
    // Returns null on a miss; a hit is also reported to the cache manager as a load when
    // reportShouldCalled is true.
    final AdData cached = cacheManager.getCachedAd(adInfo);
    if (cached == null) {
      return null;
    }
    if (reportShouldCalled) {
      cacheManager.reportLoaded(adInfo, cached, true, 1L, null);
    }
    return cached;
  }

  /**
   * register a listener for the ad info
   */
  public final void addListener(AdInfo adInfo, AdListener listener) {
    cacheManager.addListener(adInfo, listener);
  }

  /**
   * load ad info asynchronously
   */
  public final void loadAdAsync(AdInfo adInfo, boolean preload, AdListener listener) {
    if (!enabled) {
      return;
    }
    // Runs startLoad's work later through an AdLoadTask scheduled with zero delay.
    TaskExecutor.schedule(new AdLoadTask(this, adInfo, listener, preload), 0L);
  }

  /**
   * preload the given ad infos
   */
  public final void preloadAll(AdInfo... adInfo) {
    // Each slot is loaded with preload true and no listener, so successful loads land in the cache
    // and failures are not reported to any caller.
    for (AdInfo info : adInfo) {
      loadAdAsync(info, true, null);
    }
  }

  /**
   * Tracks the enabled children of a group AdInfo until their loads finish. The list is filled
   * only when hasAllChildrenLoaded is true, and children must then be an ArrayList.
   */
  public static final class LoadCompletionTracker {

    public final List<AdInfo> pendingAds = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean completed = false;

    public LoadCompletionTracker(AdInfo adInfo) {
      if (adInfo.hasAllChildrenLoaded) {
        ArrayList<AdInfo> children = (ArrayList<AdInfo>) adInfo.children;
        for (AdInfo childAdInfo : children) {
          if (!childAdInfo.enabled) {
            continue;
          }
          pendingAds.add(childAdInfo);
        }
      }
    }

    /**
     * The highest priority is taken over the pending list before the finished child is removed.
     * The tracker completes when that child held the top priority on a preload, or when nothing is
     * left. For example, with pending priorities 3 and 5, a preloaded child of priority 5
     * completes it at once, while a non-preload load waits for both.
     */
    public static boolean markCompleted(LoadCompletionTracker tracker, AdInfo adInfo, boolean preload) {
      synchronized (tracker) {
        int max = -1;
        for (AdInfo info : tracker.pendingAds) {
          int priority = info.priority;
          if (priority > max) {
            max = priority;
          }
        }
        tracker.pendingAds.remove(adInfo);
        Logger.info(TAG, "checkAndFlagCompleted: [" + adInfo.pid + "-" + adInfo
            .unitId + "] size=" + tracker.pendingAds.size());
        tracker.completed = (adInfo.priority == max && preload) || tracker.pendingAds.isEmpty();
        return tracker.completed;
      }
    }

  }

  /**
   * The id argument is ignored; subclasses supply execute.
   */
  public abstract static class AdTask extends TaskExecutor.ScheduledTask {

    public AdTask(int id) {}

    @Override
    public abstract void execute() throws Exception;

  }

}
