/*
 * Runs the ad shown on the flash screen and tells that screen, through the shared handler, when to
 * close. loadAd either shows a cached csi1 ad at once or loads one asynchronously, and both routes
 * hand the ad to a CacheShowTask. If the load fails or the placement is off, it preloads mi1 and
 * calls scheduleFinish(false) to wait out the rest of flash_time. AdCallback turns show and
 * dismiss events from several ad SDK listeners into cache reports and message 10003, and
 * adEventListener finishes at once on close. The main_interstitial_ad_showed flag is reset on
 * construction and later set true with a timestamp.
 */
package com.taltero.singleapp.base.flash;

import android.os.Handler;

import ad.error.AdError;

import app.util.AdPlacementUtil;

import ad.listener.AdListener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import ad.model.AdData;
import ad.model.AdInfo;

import logging.Logger;
import util.log.Stopwatch;

import app.flags.FeatureFlags;

import executor.TaskExecutor;

import app.remoteconfig.ConfigReader;

import app.remoteconfig.AppRemoteConfig;

import ad.manager.AdManager;

import java.util.Map;

public final class FlashAdHelper {

    private static final String TAG = "FlashAdHelper";

    public final Handler handler;
    public final FlashActivity activity;

    public AdData ad;
    public volatile boolean adShown = false;
    public volatile boolean dismissed = false;

    /**
     * scheduleFinish subtracts its startTime from System.nanoTime(), so the flash wait is counted
     * from that nanosecond value.
     */
    public final Stopwatch timer = new Stopwatch();

    public FlashAdHelper(FlashActivity activity, FlashActivity.FlashHandler handler) {
        this.handler = handler;
        this.activity = activity;
        // Clears the flag whenever a helper is built, so a true value can only come from a show
        // during this flash session; errors from the flag store are ignored.
        try {
            FeatureFlags.getInstance().put("main_interstitial_ad_showed", Boolean.FALSE);
        } catch (Exception e) {
        }
    }

    /**
     * Warms the mi1 placement for later use; called on both paths where no csi1 ad will appear.
     */
    public static void preloadInterstitial() {
        AdManager.instance.preloadAll(AdPlacementUtil.getAdInfo("mi1"));
    }

    public final void loadAd() {
        Logger.log(TAG, "startLoadAd : csi1");
        AdInfo adInfo = AdPlacementUtil.getAdInfo("csi1");
        AdData best = AdManager.instance.getCachedAd(adInfo, true);
        if (best != null) {
            // A cached ad is shown straight away by posting it with zero delay, and no network
            // load is started.
            TaskExecutor.post(new CacheShowTask(this, best, adInfo, 2), 0L);
            long now = System.currentTimeMillis();
            try {
                // On the cache path the flag is set when the show task is posted, while on the
                // load path it waits for the impression callback.
                FeatureFlags.getInstance().putWithTime(Boolean.TRUE, "main_interstitial_ad_showed", now);
            } catch (Exception e) {
            }
        } else if (adInfo != null && adInfo.enabled) {
            AdManager.instance.loadAdAsync(AdPlacementUtil.getAdInfo("csi1"), false, new AdListener() {
                @Override
                public final void onAdLoaded(AdInfo adInfo, AdData adData, boolean isSync) {
                    Logger.log(TAG, "onAdLoad Success : csi1");
                    TaskExecutor.post(new CacheShowTask(FlashAdHelper.this, adData, adInfo, 2), 0L);
                }

                @Override
                public final void onAdImpression(AdData adData) {
                    // Unregisters this listener at its first impression before recording the time,
                    // so the flag is written for that impression.
                    AdManager.instance.removeListener(this);
                    long now = System.currentTimeMillis();
                    try {
                        FeatureFlags.getInstance().putWithTime(Boolean.TRUE, "main_interstitial_ad_showed", now);
                    } catch (Exception e) {
                    }
                }

                @Override
                public final void onAdLoadFailed(AdInfo adInfo, boolean isSync, AdError adError) {
                    Logger.log(TAG, "onAdLoad Failed : csi1");
                    preloadInterstitial();
                    // With no ad, the screen still stays up until flash_time has passed rather
                    // than closing at once.
                    FlashAdHelper.this.scheduleFinish(false);
                }
            });
        } else {
            // Reached when adInfo is null or disabled; nothing is loaded.
            Logger.log(TAG, "startLoadAd : csi1 : skip load");
            preloadInterstitial();
            scheduleFinish(false);
        }
    }

    /**
     * With showed true, finishes immediately. Otherwise it waits until flash_time has passed since
     * timer.startTime. For example, with flash_time 8000 and 3000 ms already used, 10002 is
     * posted 5000 ms later. If the time used exceeds flash_time, the delay is negative and Handler
     * treats it as 0.
     */
    public final void scheduleFinish(boolean showed) {
        // 10002 tells the flash screen to finish
        if (showed) {
            handler.sendEmptyMessage(10002);
        } else {
            // Nanoseconds become milliseconds, e.g. 3,000,000,000 ns elapsed gives 3000.
            long time = (System.nanoTime() - timer.startTime) / 1000000L;
            Logger.log(TAG, "process time used: " + time);
            AppRemoteConfig adConfig = AppRemoteConfig.getInstance();
            long delay = 8000L;
            try {
                // Any failure reading the remote value leaves the 8000 ms default in place.
                delay = ConfigReader.getLong(adConfig.remoteConfig, "flash_time");
            } catch (Exception e) {
            }
            handler.sendEmptyMessageDelayed(10002, delay - time);
        }
    }

    /**
     * Implements the show listeners of four ad SDKs in one object. Each "shown" event reports the
     * wrapped AdData to the cache manager, and each dismiss or full-screen show failure posts
     * 10003 to the handler; clicks, loads and the other events are ignored.
     */
    public final class AdCallback extends FullScreenContentCallback implements
            PAGAppOpenAdInteractionListener,
            MaxAdListener,
            MBSplashShowListener {
        public final AdData ad;

        public AdCallback(AdData ad) {
            this.ad = ad;
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            // The parameter named ad shadows the field, so this.ad is needed to report the AdData
            // rather than the MaxAd.
            AdManager.instance.cacheManager.reportShown(this.ad);
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
            handler.sendEmptyMessage(10003);
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onAdLoadFailed(String unitId, MaxError error) {
        }

        @Override
        public final void onAdLoaded(MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            handler.sendEmptyMessage(10003);
        }

        @Override
        public final void onAdShowed() {
            AdManager.instance.cacheManager.reportShown(ad);
        }

        @Override
        public final void onAdDismissed() {
            handler.sendEmptyMessage(10003);
        }

        @Override
        public final void onAdDismissedFullScreenContent() {
            handler.sendEmptyMessage(10003);
        }

        @Override
        public final void onAdShowedFullScreenContent() {
            AdManager.instance.cacheManager.reportShown(ad);
        }

        @Override
        public final void onAdClicked() {
        }

        @Override
        public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
            handler.sendEmptyMessage(10003);
        }

        @Override
        public final void onAdClicked(MBridgeIds mBridgeIds) {
        }

        @Override
        public final void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
        }

        @Override
        public final void onAdTick(MBridgeIds mBridgeIds, long l) {
        }

        @Override
        public final void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
        }

        @Override
        public final void onShowFailed(MBridgeIds mBridgeIds, String s) {
        }

        @Override
        public final void onShowSuccessed(MBridgeIds mBridgeIds) {
            AdManager.instance.cacheManager.reportShown(ad);
        }

        @Override
        public final void onDismiss(MBridgeIds mBridgeIds, int i) {
            handler.sendEmptyMessage(10003);
        }
    }

    public final AdListener adEventListener = new AdListener() {
        @Override
        public final void onAdExtraEvent(AdData adData, int extraEvent, Map<String, Object> params) {
            // 9 is the close event
            if (extraEvent == 9) {
                Logger.log(TAG, "onAdExtraEvent : Close");
                // Passing true skips the flash_time wait and sends 10002 immediately.
                scheduleFinish(true);
            }
        }
    };
}
