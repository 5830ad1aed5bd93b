/*
 * Runs once ConsentHelper reports its result. It initializes AdManager, starts the fn1 splash ad
 * from cache, by auto-load or through FlashAdHelper, and preloads the interstitial, mb1 and, for
 * sticker pushes, ngr1. Finally it sends message 10001 to FlashActivity after the computed delay.
 */
package com.taltero.singleapp.base.flash;

import app.util.AdPlacementUtil;

import ad.model.AdData;
import ad.model.AdInfo;

import logging.Logger;
import util.log.Stopwatch;

import app.AppContext;

import executor.TaskExecutor;

import app.remoteconfig.ConfigReader;

import app.remoteconfig.AppRemoteConfig;

import ad.manager.AdManager;
import ad.manager.ConsentHelper;

public final class SplashAdCallback implements ConsentHelper.ResultCallback {

    public final Stopwatch timer;
    public final FlashActivity activity;

    public SplashAdCallback(FlashActivity activity, Stopwatch timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public final void onResult(boolean permissionRejected) {
        // call init ad
        AdManager.init(AppContext.appContext);

        // Time from the stopwatch start until now, in ms.
        long processMs = (System.nanoTime() - timer.startTime) / 1000000L;
        Logger.debug("FlashActivity", "process time used: " + processMs);
        // splashedAd is expired | permission is rejected: allow quick jump
        long delayTime = 0;
        // A rejected permission or an expired splash ad keeps delayTime at 0, so the splash closes
        // at once.
        if (!permissionRejected && !activity.adExpired) {
            if (!FlashActivity.isPreTiramisu) {
                FlashAdHelper adHelper = activity.adHelper;
                Stopwatch loadTimer = adHelper.timer;
                loadTimer.startTime = System.nanoTime();
                Logger.debug("FlashAdHelper", "startLoadAd : fn1");
                AdInfo adInfo = AdPlacementUtil.getAdInfo("fn1");
                // A cached ad is shown at once; otherwise a load runs only for auto-load
                // placements, and the csi1 interstitial covers the rest.
                AdData adData = AdManager.instance.getCachedAd(adInfo, true);
                if (adData != null) {
                    TaskExecutor.post(new CacheShowTask(adHelper, adData, adInfo, 0), 0L);
                } else if (adInfo != null && adInfo.autoLoad) {
                    AdManager.instance.loadAdAsync(AdPlacementUtil.getAdInfo("fn1"), false, new LoadCallback(adHelper));
                } else {
                    adHelper.loadAd();
                }
                AppRemoteConfig config = AppRemoteConfig.getInstance();
                long flashTime = 8000L;
                try {
                    flashTime = ConfigReader.getLong(config.remoteConfig, "flash_time");
                } catch (Exception e) {
                    // keep default
                }
                // Example: flash_time 8000 and processMs 1200 give 6800; Handler treats a negative
                // result as 0.
                delayTime = flashTime - processMs;
            } else {
                FlashActivity.isPreTiramisu = false;
            }
        }
        FlashAdHelper.preloadInterstitial();
        // concurrent fn1 与 mb1 初始化
        AdManager adManager = AdManager.instance;
        if (adManager != null) {
            adManager.preloadAll(AdPlacementUtil.getAdInfo("mb1"));
            if ("GetStickerPush".equals(activity.portal))//推送点击加载 ngr
            {
                adManager.preloadAll(AdPlacementUtil.getAdInfo("ngr1"));
            }
        }
        // The 10001 case ends the splash unless an ad activity is still on top.
        activity.uiHandler.sendEmptyMessageDelayed(10001, delayTime);
    }
}
