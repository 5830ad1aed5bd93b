/*
 * Loads one AdMob ad and blocks the calling thread until the ad loads, fails or the timeout
 * passes. loadAd picks a load task from the ad format and posts it to TaskExecutor, and shares two
 * things with it: a fresh AdmobAdData holder and an anonymous listener. The task puts the SDK ad
 * object into the holder and drives the listener. The listener writes a LoadResult into a holder
 * that starts as a timeout error and releases a one-count LoadWaiter. After loading, the same
 * listener turns clicks, impressions and closes into notify calls on the base loader.
 */
package ad.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import admob.AdmobAdData;
import admob.AdmobAdInfo;
import app.torledor.LoadResult;
import ad.model.AdFormats;
import ad.base.AdLoader;
import ad.error.AdError;
import executor.TaskExecutor;
import logging.Logger;
import ad.model.AdData;
import ad.model.AdInfo;
import sync.LoadResultHolder;
import sync.LoadWaiter;

/**
 * The loader for ad.
 */
public final class AdmobAdLoader extends AdLoader {

    /**
     * Set once by getInstance using double-checked locking; volatile makes a fully built instance
     * visible to threads that skip the lock.
     */
    public static volatile AdmobAdLoader instance;
    /**
     * Ascending latency buckets in milliseconds, read in order by formatLatency.
     */
    public static final int[] thresholds = new int[]{50, 100, 150, 300, 500, 1000, 1500, 2000, 2500, 3000, 5000, 8000, 10000, 13000, 15000};

    public static AdmobAdLoader getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AdmobAdLoader.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AdmobAdLoader();
            return instance;
        }
    }


    public AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    public final RewardFlagsHolder rewardFlagsHolder = new RewardFlagsHolder();

    public AdmobAdLoader() {
        super(3);
    }

    /**
     * Returns the label of the first threshold at or above the latency, for example 120 gives
     * "<=150ms" and 1200 gives "<=1.5s"; anything above the last threshold, 15000, gives ">10s".
     */
    public static String formatLatency(long latency) {
        int threshold = -1;
        for (int th : thresholds) {
            if (latency <= (long) th) {
                threshold = th;
                break;
            }
        }

        if (threshold < 0) {
            return ">10s";
        }

        // Thresholds of 1000 and up are divided as floats, so 1000 prints as "<=1.0s" rather than
        // "<=1s".
        return threshold < 1000 ? "<=" + threshold + "ms" : "<=" + ((float) threshold / 1000) + "s";
    }


    @Override
    public LoadResult loadAd(Context context, final AdInfo adInfo) {
        // Only AdmobAdInfo can be cast and handed to the load tasks, so other info returns error
        // code 3 at once without waiting.
        if (!(adInfo instanceof AdmobAdInfo)) {
            return new LoadResult(null, new AdError(3, "adinfo error", new Throwable("AD.Loader.AdmobAdLoader")));
        }
        if (adInfo.format == 5) {
            return new LoadResult(null, new AdError(4, "unsupport ad type = ".concat(AdFormats.nameOf(adInfo.format)), new Throwable("AD.Loader.AdmobAdLoader")));
        }
        Logger.log("AD.Loader.AdmobAdLoader", "startLoad: [" + adInfo.pid + "-" + adInfo.unitId + "]");
        final LoadWaiter waiter = new LoadWaiter(1);
        final LoadResultHolder<LoadResult> loadResult = new LoadResultHolder<>();
        // Preset so that if await times out before any callback writes, the caller gets this
        // timeout error with a null ad.
        loadResult.result = new LoadResult(null, new AdError(102, "timeout " + adInfo.getTimeout(), new Throwable("AD.Loader.AdmobAdLoader")));

        // Shared with the load task, which stores the SDK ad in adObject; the listener reads it
        // back to build the result and to pick close and open events.
        final AdmobAdData configHolder = new AdmobAdData();
        configHolder.info = adInfo;

        AdmobAdInfo adRequestInfo = (AdmobAdInfo) adInfo;
        //初始化监听器
        AdmobLoadListener loadListener = new AdmobLoadListener(0) {

            @Override
            public void onAdLoaded() {
                Logger.log("AD.Loader.AdmobAdLoader", "onAdLoaded...");
                AdData data = configHolder;
                // A load callback with no ad stored is turned into failure code 51, so a success
                // result never carries a null ad.
                if (data.adObject == null) {
                    onAdFailedToLoad(51);
                    return;
                }
                // When isAlive returns false, nothing is written or released, so a second outcome
                // cannot replace the first.
                if (!data.isAlive()) {
                    return;
                }
                Logger.log("AD.Loader.AdmobAdLoader", "onAdLoaded adPos=[" + adInfo.pid + "-" + adInfo.unitId + "|" + data.getSourceName() + "]");
                LoadResult result = new LoadResult(data, new AdError());
                loadResult.result = result;
                waiter.countDown();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                onAdFailedToLoad(loadAdError.getCode());
            }

            @Override
            public void onAdFailedToLoad(int error) {
                AdData data = configHolder;
                // Same guard as in onAdLoaded: a failure after the holder stops being alive
                // neither overwrites the result nor counts the waiter down.
                if (!data.isAlive()) {
                    return;
                }
                StringBuilder builder = new StringBuilder("onAdFailedToLoad code=").append(error).append("; adPos=[");
                Logger.log("AD.Loader.AdmobAdLoader", builder.append(adInfo.pid).append("-").append(adInfo.unitId).append("|").append(data.getSourceName()).append("]").toString());
                LoadResult result = new LoadResult(null, new AdError(error, "admob onAdFailedToLoad=>" + error));
                loadResult.result = result;
                waiter.countDown();
            }

            @Override
            public void onAdClicked() {
                Logger.log("AD.Loader.AdmobAdLoader", "onAdClicked adPos=[" + adInfo.pid + "-" + adInfo.unitId + "|" + configHolder.getSourceName() + "]");
                notifyClick(configHolder);
            }

            @Override
            public void onAdClosed() {
                Logger.log("AD.Loader.AdmobAdLoader", "onAdClosed adPos=[" + adInfo.pid + "-" + adInfo.unitId + "|" + configHolder.getSourceName() + "]");
                // A close is reported as event 9 for an interstitial and 6 for a rewarded ad;
                // other ad types report nothing on close.
                Object o = configHolder.adObject;

                if (o instanceof InterstitialAd) {
                    notifyEvent(configHolder, 9, null);
                } else if (o instanceof RewardedAd) {
                    notifyEvent(configHolder, 6, null);
                }
            }

            @Override
            public void onAdImpression() {
                Logger.log("AD.Loader.AdmobAdLoader", "onAdImpression adPos=[" + adInfo.pid + "-" + adInfo.unitId + "|" + configHolder.getSourceName() + "]");
                notifyImpression(configHolder);
            }

            @Override
            public void onAdOpened() {
                Logger.log("AD.Loader.AdmobAdLoader", "onAdOpened adPos=[" + adInfo.pid + "-" + adInfo.unitId + "|" + configHolder.getSourceName() + "]");
                // For an interstitial, opening counts as the impression; for any other ad type it
                // counts as a click.
                if (configHolder.adObject instanceof InterstitialAd) {
                    notifyImpression(configHolder);
                } else {
                    notifyClick(configHolder);
                }
            }
        };

        // Format 5 was already rejected above. Any loader type without a case goes to default,
        // which writes its own error and counts down so the wait returns at once.
        int adType = AdFormats.loaderType(adRequestInfo.format);
        switch (adType) {
            case 0:
                TaskExecutor.post(new AdmobBannerLoadTask(context, loadListener, configHolder, adRequestInfo), 0);
                break;
            case 1:
                TaskExecutor.post(new AdmobInterstitialLoadTask(context, loadListener, configHolder, adRequestInfo), 0);
                break;
            case 2:
                TaskExecutor.post(new AdmobNativeLoadTask(context, loadListener, configHolder, adRequestInfo), 0);
                break;
            case 3:
                TaskExecutor.post(new AdmobRewardedLoadTask(context, loadListener, configHolder, adRequestInfo), 0);
                break;
            case 5:
                TaskExecutor.post(new AdmobAppOpenLoadTask(context, loadListener, this, configHolder, adRequestInfo), 0);
                break;
            default:
                loadResult.result = new LoadResult(null, new AdError(4, "not find loader ad type = ".concat(AdFormats.nameOf(adInfo.format)), new Throwable("AD.Loader.AdmobAdLoader")));
                waiter.countDown();
                break;
        }

        // With a timeout of zero or less there is no wait, so the result is whatever is already
        // stored, the timeout error unless a callback has already run.
        if (adInfo.getTimeout() > 0) {
            //等待加载结果，超时后直接返回并继续后续流程。
            waiter.await(adInfo.getTimeout());
        }
        Logger.log("AD.Loader.AdmobAdLoader", "load finished [" + adInfo.pid + "-" + adInfo.unitId + "]; success=" + (loadResult.result.ad != null));
        return loadResult.result;

    }


    /**
     * Adds an int-coded failure path so internal errors such as 50 (load threw) and 51 (no ad
     * object) use the same reporting as SDK errors; the constructor argument is ignored.
     */
    public abstract static class AdmobLoadListener extends AdListener {

        public AdmobLoadListener(int i) {
        }

        public abstract void onAdFailedToLoad(int error);
    }


    /**
     * Holds a map of AtomicBoolean flags keyed by string; LinkedHashMap keeps the keys in
     * insertion order.
     */
    public static final class RewardFlagsHolder {
        public final Map<String, AtomicBoolean> rewardFlags;

        {
            this.rewardFlags = new LinkedHashMap<>();
        }
    }


}
