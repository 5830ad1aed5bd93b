/*
 * Loads one ad synchronously after rejecting three cases: configs that are not AdRequestConfig,
 * raw format 5, and an SDK that is still not ready after one short pause. loadAd then dispatches a
 * load task by loader type through TaskExecutor and waits up to the timeout for a LoadCallback to
 * settle the shared result holder and count down the one-shot waiter. The callbacks ignore results
 * for ad data that is no longer alive. Clicks, impressions and extra events are forwarded to the
 * base loader.
 */
package ad.loader;

import android.content.Context;

import ad.manager.AdManager;
import ad.model.AdData;
import ad.model.AdInfo;
import app.torledor.LoadResult;
import ad.model.AdFormats;
import ad.error.AdError;
import executor.TaskExecutor;
import ad.base.AdLoader;
import logging.Logger;
import pangle.AdRequestConfig;
import pangle.AdRequestHolder;
import sync.LoadResultHolder;
import sync.LoadWaiter;

/**
 * @Description 穿山甲
 */
public final class PangleAdLoader extends AdLoader {

    /**
     * Volatile so a non-null instance read outside the lock is fully constructed.
     */
    public static volatile PangleAdLoader instance;

    /**
     * Double-checked lazy creation: the first check avoids locking once the loader exists, and the
     * check inside the lock keeps racing threads from creating two.
     */
    public static PangleAdLoader getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PangleAdLoader.class) {
            if (instance != null) {
                return instance;
            }
            instance = new PangleAdLoader();
        }
        return instance;
    }

    public PangleAdLoader() {
        super(3);
    }

    @Override
    public LoadResult loadAd(Context context, AdInfo info) {
        if (!(info instanceof AdRequestConfig)) {
            return new LoadResult(null, new AdError(3, "adinfo error", new Throwable("AD.Loader.Pangle")));
        }
        if (info.format == 5) {
            return new LoadResult(null, new AdError(4, "unsupport ad type = ".concat(AdFormats.nameOf(info.format)),
                    new Throwable("AD.Loader.Pangle")));
        }
        Logger.info("AD.Loader.Pangle", "startLoad: [" + info.pid + "-" + info.unitId + "]");
        LoadWaiter waiter = new LoadWaiter(1);
        LoadResultHolder<LoadResult> resultHolder = new LoadResultHolder<>();
        // Preset timeout error; it becomes the return value if no callback settles the result
        // before the wait ends.
        resultHolder.result = new LoadResult(null, new AdError(102, "timeout " + info.getTimeout(), new Throwable("AD.Loader.Pangle")));
        // give the SDK a moment to finish initializing before giving up
        if (!AdManager.pangleReady) {
            try {
                Thread.sleep(500);
            } catch (Throwable t) {
            }
        }
        // If the SDK is still not ready after the pause, a fresh error with code 0 is returned and
        // no task is posted.
        if (!AdManager.pangleReady) {
            return new LoadResult(null, new AdError(0, "pangle not inited", new Throwable("AD.Loader.Pangle")));
        }
        AdRequestHolder holder = new AdRequestHolder();
        holder.info = info;
        AdRequestConfig config = (AdRequestConfig) info;
        LoadCallback listener = new LoadCallback() {

            @Override
            public void onAdLoaded() {
                // A success callback with no ad object is turned into failure 52 "no ad", which
                // goes through the same alive check and countdown as any other failure.
                AdData ad = holder;
                if (ad.adObject == null) {
                    onAdLoadFailed(52, "no ad");
                    return;
                }
                // If the holder is no longer alive, the callback returns without counting down.
                // The caller keeps waiting and, once the wait ends, gets the preset timeout error.
                if (!ad.isAlive()) {
                    return;
                }
                Logger.info("AD.Loader.Pangle", "onAdLoaded. " + info);
                resultHolder.result = new LoadResult(ad, new AdError());
                waiter.countDown();
            }

            @Override
            public void onAdExtraEvent(int eventCode) {
                Logger.info("AD.Loader.Pangle", "onAdExtraEvent. " + info + ". event: " + eventCode);
                // Extra events do not touch the result or the waiter; they are only logged and
                // passed to notifyEvent for the holder.
                notifyEvent(holder, eventCode, null);
            }

            @Override
            public void onAdLoadFailed(int error, String errMsg) {
                if (!holder.isAlive()) {
                    return;
                }
                Logger.error("AD.Loader.Pangle", "onAdLoadFailed. " + info + ". error: [" + error + ": " + errMsg + "]");
                resultHolder.result = new LoadResult(null, new AdError(error, errMsg));
                waiter.countDown();
            }

            @Override
            public void onAdClicked() {
                Logger.info("AD.Loader.Pangle", "onAdClicked. " + info);
                PangleAdLoader.this.notifyClick(holder);
            }

            @Override
            public void onAdImpression() {
                Logger.info("AD.Loader.Pangle", "onAdImpression. " + info);
                PangleAdLoader.this.notifyImpression(holder);
            }
        };
        // Dispatch uses AdFormats.loaderType of the format, not the raw value checked above.
        switch (AdFormats.loaderType(config.format)) {
            case 1:
                TaskExecutor.post(new PangleInterstitialLoadTask(config, listener, holder), 0L);
                break;
            case 0:
                TaskExecutor.post(new PangleBannerLoadTask(config, listener, holder), 0L);
                break;
            case 3:
                TaskExecutor.post(new PangleRewardedLoadTask(config, listener, holder), 0L);
                break;
            case 2:
                TaskExecutor.post(new PangleNativeLoadTask(config, listener, holder), 0L);
                break;
            case 5:
                TaskExecutor.post(new PangleAppOpenLoadTask(config, listener, holder), 0L);
                break;
            default:
                resultHolder.result = new LoadResult(null, new AdError(4, "not find loader ad type = ".concat(AdFormats.nameOf(info.format)),
                        new Throwable("AD.Loader.Pangle")));
                waiter.countDown();
                break;
        }

        if (info.getTimeout() > 0) {
            waiter.await(info.getTimeout());
        }
        // Success here means a non-null ad in the result. With a timeout of 0 or less no wait
        // occurs, so a normally dispatched load logs success=false with the preset timeout error.
        Logger.info("AD.Loader.Pangle", "load finished [" + info.pid + "-" + info.unitId + "]; success=" + (resultHolder.result.ad != null));
        return resultHolder.result;
    }

    public interface LoadCallback {
        void onAdLoaded();

        void onAdLoadFailed(int errorId, String errMsg);

        void onAdImpression();

        void onAdClicked();

        void onAdExtraEvent(int eventCode);
    }
}
