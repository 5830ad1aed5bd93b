/*
 * Watches two lifecycles at once: each activity's callbacks, which the constructor registers on
 * the Application, and the owner-level callbacks of DefaultLifecycleObserver. The activity
 * callbacks keep shared state current. DefaultConfig.contextRef and DefaultConfig.enabled follow
 * the resumed activity, PRE_IS_FN_ACTIVITY records the latest activity kind, and adActivityShowing
 * tracks full-screen ad activities. onStop stamps lastStopTime, and the next onStart uses it to
 * decide whether to open FlashActivity with a cached fn1 open ad. onPause starts the push worker
 * when no activity is resumed, and onCreate resets the page-change counters.
 */
package com.taltero.singleapp.base.ad;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.AdPlacementUtil;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity;
import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.mbridge.msdk.activity.MBCommonActivity;
import com.mbridge.msdk.reward.player.MBRewardVideoActivity;
import com.taltero.singleapp.base.flash.FlashActivity;
import com.unity3d.services.ads.adunit.AdUnitActivity;
import com.vungle.warren.ui.VungleActivity;

import ad.model.AdData;
import ad.model.AdInfo;

import analytics.Clock;

import app.coroutine.CoroutineUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import push.PushManager;
import push.PushWorker;

import analytics.Analytics;

import logging.Logger;

import app.AppContext;

import org.json.JSONObject;

import pagechange.AdPageChangeState;

import app.remoteconfig.ConfigReader;

import app.torledor.DefaultConfig;

import app.remoteconfig.AppRemoteConfig;

import ad.manager.AdManager;

public class AppLifecycleObserver implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Epoch milliseconds of the last owner onStop. It stays 0 until then, so the first onStart
     * measures pauseTime from the epoch and passes any interval smaller than that.
     */
    public long lastStopTime = 0;

    public final Application application;
    /**
     * Setting this true suppresses one open-ad check: onStart clears it with getAndSet(false) and
     * returns, and the start after that checks normally again.
     */
    public final AtomicBoolean openAdSkipped = new AtomicBoolean(false);
    /**
     * True from the resume of a full-screen ad activity until its destroy; while it is set,
     * onStart shows no open ad.
     */
    public final AtomicBoolean adActivityShowing = new AtomicBoolean(false);

    /**
     * Only the activity callbacks are registered here; the owner callbacks below arrive only once
     * this object is added as an observer to a Lifecycle.
     */
    public AppLifecycleObserver(@NonNull Application app) {
        application = app;
        application.registerActivityLifecycleCallbacks(this);
    }

    //==================================================ActivityLifecycleCallbacks==================================================
    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        Logger.debug("AppLifecycle", "onActivityPaused: " + activity);
        // Cleared on every pause and set again by the next onActivityResumed, so onPause(owner)
        // can tell whether any activity is still resumed.
        DefaultConfig.enabled = false;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.debug("AppLifecycle", "onActivityCreated: " + activity);
        // The flag is true only for Google's AdActivity and for FlashActivity, and it is rewritten
        // on every create and stop, so it reflects the latest such event.
        if (activity instanceof AdActivity || activity instanceof FlashActivity) {
            AppContext.put(true, "PRE_IS_FN_ACTIVITY");
        } else {
            AppContext.put(false, "PRE_IS_FN_ACTIVITY");
        }
        // FlashActivity is skipped because its SplashAdCallback calls AdManager.init itself once
        // the consent result arrives.
        if (activity instanceof FlashActivity) {
            return;
        }
        AdManager.init(AppContext.appContext);
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        Logger.debug("AppLifecycle", "onActivityStarted: " + activity);
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        // Held weakly so the stored top activity can still be collected; FlashHandler reads it to
        // see whether an ad activity is on top.
        DefaultConfig.contextRef = new WeakReference<>(activity);
        DefaultConfig.enabled = true;
        if (isFullScreenAdActivity(activity)) {
            adActivityShowing.set(true);
        }
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        Logger.debug("AppLifecycle", "onActivityStopped: " + activity);
        if (activity instanceof AdActivity || activity instanceof FlashActivity) {
            AppContext.put(true, "PRE_IS_FN_ACTIVITY");
        } else {
            AppContext.put(false, "PRE_IS_FN_ACTIVITY");
        }
        if (isFullScreenAdActivity(activity)) {
            // Only a finishing ad activity hands control on; a stop caused by another screen
            // covering it leaves the queued intent alone.
            if (activity.isFinishing()) {
                Object showingFlag = AppContext.get("interstitial_ad_showing");
                // A missing or non-Boolean value counts as false.
                boolean shown = showingFlag instanceof Boolean ? (boolean) showingFlag : false;
                if (shown) {
                    // open the page queued behind the interstitial
                    Intent nextIntent = Clock.nextIntent;
                    if (nextIntent != null) {
                        // setFlags replaces every flag already on the intent; NEW_TASK is required
                        // because the application, not an activity, starts it.
                        nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();//options
                        ContextCompat.startActivity(application, nextIntent, bundle);
                        // Cleared after launching, so a later ad close cannot start the same page
                        // twice.
                        Clock.nextIntent = null;
                    }
                    AppContext.put(false, "interstitial_ad_showing");
                }
            }
            // Kept true even after the finishing stop; only onActivityDestroyed clears it.
            adActivityShowing.set(true);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        if (isFullScreenAdActivity(activity)) {
            // Clearing the flag here rather than on stop keeps onStart blocked until the ad
            // activity is fully gone.
            adActivityShowing.set(false);
        }
    }

    /**
     * Whether the activity is a full-screen activity of one of the ad SDKs.
     */
    public static boolean isFullScreenAdActivity(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }

        // instanceof also matches subclasses of these ten SDK activity types.
        if (activity instanceof AdActivity // com.google.android.gms.ads.AdActivity
                || activity instanceof TTAppOpenAdActivity //com.bytedance.sdk.openadsdk.activity.TTAppOpenAdActivity
                || activity instanceof TTFullScreenVideoActivity //com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity
                || activity instanceof TTRewardExpressVideoActivity //com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity
                || activity instanceof AudienceNetworkActivity //com.facebook.ads.AudienceNetworkActivity
                || activity instanceof AppLovinFullscreenActivity //com.applovin.adview.AppLovinFullscreenActivity
                || activity instanceof MBRewardVideoActivity //com.mbridge.msdk.reward.player.MBRewardVideoActivity
                || activity instanceof MBCommonActivity //com.mbridge.msdk.activity.MBCommonActivity
                || activity instanceof VungleActivity //com.vungle.warren.ui.VungleActivity
                || activity instanceof AdUnitActivity //com.unity3d.services.ads.adunit.AdUnitActivity
        ) {
            return true;
        }

        return false;
    }

    //==================================================LifecycleObserver==================================================
    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Lifecycle calls a DefaultLifecycleObserver here, not its annotated methods.
        onCreate();
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        //前后台切换 or 首启第一个activity创建时
        long pauseTime = System.currentTimeMillis() - lastStopTime;
        // pauseTime is how long the app stayed in the background; an open ad also needs the ad
        // manager to be both initialized and admobReady.
        boolean initAdFinished = (AdManager.initialized && AdManager.admobReady);
        Logger.debug("AppLifecycle", "onStart: is add init finished => " + initAdFinished + "; pauseTime=" + pauseTime);

        //-1 全屏广告展示流程
        if (adActivityShowing.get()) {
            return;
        }
        //-2 skip once when requested
        if (openAdSkipped.getAndSet(false)) {
            return;
        }
        // Before ad init finishes, no open ad is tried and no trigger event is logged.
        if (!initAdFinished) {
            return;
        }
        //0 读取配置
        long triggerTime = Integer.MAX_VALUE;
        // triggerTime starts at Integer.MAX_VALUE, about 24.8 days in ms. It keeps that value when
        // the JSON fails to parse or lacks open_ad_interval, and a failed remote read falls back
        // to the default conf first.
        try {
            String conf;
            try {
                conf = ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_common_conf");
            } catch (Exception e) {
                conf = DefaultConfig.defaultAdCommonConf;
            }
            triggerTime = new JSONObject(conf).optLong("open_ad_interval", Integer.MAX_VALUE);
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AD.AdConfig", "getOpenAdInterval");
        }
        //1 frequency
        if (pauseTime < triggerTime) {
            // Example: with open_ad_interval 30000 and 10 s in the background, 10000 < 30000, so
            // nothing shows; after 45 s, 45000 passes.
            return;
        }
        //2 approved
        Logger.debug("AppLifecycle", "onStart: check And Show AppOpenAd");

        // A cache hit shows the ad at once; the trigger event logs hit_cache either way.
        AdInfo adInfo = AdPlacementUtil.getAdInfo("fn1");
        AdData adData = AdManager.instance.getCachedAd(adInfo, false);
        HashMap<String, String> params = new LinkedHashMap<>();
        params.put("hit_cache", String.valueOf(adData != null));
        Analytics.logEvent(application, "AD_OpenAd_Trigger", params);

        if (adData != null) {
            try {
                // Set before the launch so the flag is already true when FlashActivity is created.
                AppContext.put(true, "PRE_IS_FN_ACTIVITY");
                Logger.debug("AppLifecycle", "onStart: OpenAd found, showing...");
                Intent openAd = new Intent(application, FlashActivity.class);
                openAd.putExtra("portal", "OpenAd");
                openAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// required when starting from a non-activity context
                ContextCompat.startActivity(application, openAd, null);
            } catch (Throwable throwable) {
                // Launch failures are logged and swallowed, not rethrown.
                Logger.log(throwable, Log.ERROR, "AppLifecycle", "onStart: ");
            }
        } else {
            Logger.debug("AppLifecycle", "onStart: OpenAd not found");
            // On a cache miss, fn1 is preloaded so a later start can hit the cache.
            AdManager.instance.preloadAll(adInfo);
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        // no activity is resumed: the app went to the background
        if (!DefaultConfig.enabled) {
            // Push stays enabled when the remote flag can't be read; the worker also needs
            // POST_NOTIFICATIONS to be granted.
            AppRemoteConfig config = AppRemoteConfig.getInstance();
            boolean pushEnabled = true;
            try {
                pushEnabled = ConfigReader.getBoolean(config.remoteConfig, "push_get_sticker_enable");
            } catch (Exception e) {
                // keep default
            }
            if (pushEnabled && ContextCompat.checkSelfPermission(AppContext.appContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                CoroutineUtil.launch(PushManager.scope, null, 0, new PushWorker(null), 3);
            }
        }
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        Logger.debug("AppLifecycle", "onStop...");
        // Read by the next onStart to compute pauseTime.
        lastStopTime = System.currentTimeMillis();
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    //==================================================pageChangeLifecycle==================================================
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // 程序启动后reset 广告数据
        Logger.debug("AD.PageChange", "reset { count -> 0; begin -> false; rate -> false }");
        // Resets the page count and both shown flags each time this lifecycle is created.
        AdPageChangeState.pageCount.set(0);
        AdPageChangeState.beginShown.set(false);
        AdPageChangeState.rateShown.set(false);
    }
}
