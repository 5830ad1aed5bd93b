/*
 * A splash screen that routes to MainActivity, used on launch, on push or deep-link clicks, and to
 * host the open ad. onCreate parses the launching intent into nextIntent, always retargeted to
 * MainActivity, records an analytics portal and posts a PostedAction with code 7 to TaskExecutor.
 * FlashHandler turns messages 10001, 10002 and 10003 into finishToNext, which starts MainActivity
 * when needed and then posts a PostedAction with code 5. Flags such as adExpired, splashReady,
 * adReady and the helper's dismissed state are shared with FlashAdHelper and SplashAdCallback.
 * onDestroy releases the splash ad and preloads fn1 again.
 */
package com.taltero.singleapp.base.flash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import tasks.PostedAction;

import app.util.AdPlacementUtil;
import app.util.Maps;

import com.mbridge.msdk.out.MBSplashHandler;
import com.taltero.singleapp.base.MainActivity;
import com.taltero.singleapp.base.ad.AppLifecycleObserver;
import com.taltero.singleapp.samoyed.R;

import app.torledor.DefaultConfig;

import ads.BannerHolder;
import ads.BannerView;

import ad.model.AdData;
import ad.model.AdInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;
import util.log.Stopwatch;

import app.AppContext;

import executor.TaskExecutor;

import app.exit.BaseActivity;

import analytics.Analytics;

import ad.manager.AdManager;
import ad.manager.ConsentHelper;

import ads.render.AdDisplayHelper;

public class FlashActivity extends BaseActivity {

    /**
     * Computed once per process. On API 33 and up it starts false; on older devices
     * SplashAdCallback sets it false after the first result, so only that first result skips the
     * fn1 load.
     */
    public static boolean isPreTiramisu = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU;

    /**
     * This is the launching intent itself, retargeted to MainActivity; finishToNext adds flags and
     * enable_ad to it before starting it.
     */
    public Intent nextIntent;
    /**
     * Only ever set false, by an auto-jump extra; onNewIntent never resets it.
     */
    public boolean adAllowed = true;

    public FlashHandler uiHandler;
    public FlashAdHelper adHelper;

    /**
     * Once true, FlashHandler drops every message.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    /**
     * Guards finishToNext so repeated handler messages do not start Main again.
     */
    public volatile boolean nextFinished = false;
    /**
     * postIfReady acts only when both of these flags are true.
     */
    public volatile boolean splashReady = false;
    public volatile boolean adReady = false;

    /**
     * When true, SplashAdCallback skips the fn1 load and sends 10001 with no delay.
     */
    public volatile boolean adExpired = false;
    public ConsentHelper consentHelper;
    public String portal = "launch";
    public final AtomicBoolean permissionFlowStarted = new AtomicBoolean(false);
    public volatile boolean notificationPermissionRequested = false;

    public static final class FlashHandler extends Handler {

        /**
         * Held weakly so delayed messages still in the queue cannot keep a destroyed activity
         * alive.
         */
        public final WeakReference<FlashActivity> activityRef;

        public FlashHandler(FlashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            FlashActivity activity = activityRef.get();
            if (activity == null || activity.finished.get()) return;
            switch (msg.what) {
                // If the splash ad was dismissed but a full-screen ad activity is still on top,
                // this message ends without navigating, and a later message must finish the flow.
                case 10001:
                    if (activity.adHelper.dismissed) {
                        Activity top = DefaultConfig.contextRef == null ? null : (Activity) DefaultConfig.contextRef.get();
                        if (AppLifecycleObserver.isFullScreenAdActivity(top)) {
                            // a full-screen ad is still on top; wait
                            break;
                        }
                    }
                    // Drops any other queued 10001 before navigating.
                    removeMessages(10001);
                    finishToNext(activity);
                    break;
                case 10002:
                    // 10002 clears both pending message kinds and logs a Next event before
                    // navigating; 10003 does the same without the event.
                    removeMessages(10001);
                    removeMessages(10002);
                    Analytics.event(AppContext.appContext, "Flash", "Ad", "Next");
                    finishToNext(activity);
                    break;
                case 10003:
                    removeMessages(10001);
                    removeMessages(10002);
                    finishToNext(activity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The deep-link unlock value and each of the two push extras set autoJump and log their click.
     * The intent object is reused, so its extras and data pass on to MainActivity; a null intent
     * gets a fresh MainActivity intent.
     */
    public final void parseIntentExtras(Intent intent) {
        boolean autoJump = false;
        //-.---------------------------deepLink.---------------------------
        String host = intent.getStringExtra("deep_link");
        if (host != null && TextUtils.equals(host,
                "single://deepLink/unlock"))//判断deepLink
        {
            autoJump = true;
            AppContext.put(true, "deepLinkUnlock");
        }
        //0.---------------------------push.---------------------------
        boolean fromGet4Stickers = intent.getBooleanExtra("fromGet4Stickers", false);
        if (fromGet4Stickers) {
            autoJump = true;
            HashMap<String, String> params = Maps.hashMapOf("portal", "GetSticker");
            Analytics.eventWithParams(AppContext.appContext, "Noti", params, "GachaPush", "Click");
        }
        //
        boolean fromPowerFull = intent.getBooleanExtra("fromPowerFull", false);
        if (fromPowerFull) {
            autoJump = true;
            HashMap<String, String> params = Maps.hashMapOf("portal", "FullEnergy");
            Analytics.eventWithParams(AppContext.appContext, "Noti", params, "GachaPush", "Click");
        }
        //1.---------------------------init.---------------------------
        nextIntent = intent;
        if (nextIntent == null) {
            nextIntent = new Intent(this, MainActivity.class);
        } else {
            nextIntent.setComponent(new ComponentName(this, MainActivity.class.getName()));
        }
        //2.---------------------------advanced.---------------------------
        if (autoJump) {
            // Example: a fromPowerFull click sets adAllowed false, so finishToNext later writes
            // enable_ad false as well.
            adAllowed = false;
            nextIntent.putExtra("enable_ad", false);//not allowed ad
        }
    }

    public static void finishToNext(FlashActivity activity) {
        Logger.debug("FlashActivity", "startNextFinish: mNextFinished -> " + activity.nextFinished);
        if (activity.nextFinished) {
            return;
        }
        activity.nextFinished = true;
        final Intent nextIntent = activity.nextIntent;
        // start Main unless it is already active and nothing special was requested
        boolean needStartMain = AppContext.get("main_actived") == null ||
                nextIntent.getStringExtra("link_type") != null ||
                nextIntent.getIntExtra("index", -1) != -1 ||
                nextIntent.getStringExtra("from_resident") != null;
        Logger.debug("FlashActivity", "startNextFinish: " + AppContext.get("main_actived"));
        // Main starts when it was never active in this process, or when the intent carries
        // link_type, index or from_resident.
        // Ads stay on for the next page only if allowed and the splash ad was not already
        // dismissed.
        boolean enableAd = activity.adAllowed && !activity.adHelper.dismissed;
        nextIntent.putExtra("enable_ad", enableAd);
        // CLEAR_TASK works only together with NEW_TASK; together they clear the task so the
        // started activity becomes its root.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (needStartMain) {
            Logger.debug("FlashActivity", "startNextFinish: needStartMain -> " + needStartMain);
            // When Main is not started, the activity still logs Close and posts its teardown.
            activity.startActivity(nextIntent);
        }
        Analytics.event(activity, "Flash", "Close");
        //-destroy.
        activity.uiHandler.postDelayed(new PostedAction(activity, 5), 0L);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash);
        Logger.debug("FlashActivity", "onCreate: Open");
        //无论如何隐藏横栏
        BannerHolder holder = bannerHolder;
        if (holder != null) {
            BannerView banner = holder.banner;
            if (banner != null && banner.loaded) {
                banner.view.setVisibility(View.GONE);
            }
        }
        // The handler and helper are created before any message can be sent, because finishToNext
        // reads adHelper.dismissed.
        uiHandler = new FlashHandler(this);
        adHelper = new FlashAdHelper(this, uiHandler);
        consentHelper = new ConsentHelper(this);
        //-pre
        parseIntentExtras(getIntent());
        //-analytics
        Object value = AppContext.get("flash_opened");
        if (value instanceof Boolean) {
            this.portal = "OpenAd";
        }
        // power Full Of Energy
        if (getIntent().getBooleanExtra("fromPowerFull", false)) {
            this.portal = "FullEnergyPush";
        }
        else if (getIntent().getBooleanExtra("fromGet4Stickers", false)) {
            this.portal = "GetStickerPush";
        }
        //
        AppContext.put(true, "flash_opened");
        HashMap<String, String> params = new HashMap<>();
        params.put("portal", this.portal);//标记事件
        Analytics.eventWithParams(this, "Flash", params, "Open");
        // 保证尽早执行
        TaskExecutor.post(new PostedAction(this, 7), 0L);
    }

    /**
     * Either readiness flag may be set first; only a call that sees both true posts the stopwatch
     * task to the UI thread.
     */
    public final void postIfReady(Stopwatch timer) {
        if (splashReady && adReady) {
            runOnUiThread(new com.applovin.exoplayer2.b.e0_2(7, this, timer));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adHelper is null if onCreate stopped before creating it.
        if (adHelper != null) {
            adHelper.adShown = true;
            //-release
            AdData ad = adHelper.ad;
            if (ad != null) {
                Object handler = ad.adObject;
                // MAD splash
                if (handler instanceof MBSplashHandler) {
                    ((MBSplashHandler) handler).onDestroy();
                }
            }
            //
            AdDisplayHelper.destroy(adHelper.ad);
            //-reload
            AdManager adManager = AdManager.instance;
            // Preloads fn1 for the next open ad and unregisters the helper's listener from the
            // shared AdManager.
            if (adManager != null) {
                AdInfo placement = AdPlacementUtil.getAdInfo("fn1");
                adManager.preloadAll(placement);
                adManager.removeListener(adHelper.adEventListener);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // Re-parsing replaces nextIntent with the new intent; adAllowed can only move from true to
        // false.
        super.onNewIntent(intent);
        parseIntentExtras(intent);
    }
}
