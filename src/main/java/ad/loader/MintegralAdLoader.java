/*
 * Loads one ad synchronously: loadAd picks a load task by the format's loader type, posts it to
 * TaskExecutor, then waits up to the ad's timeout for the task to answer through LoadCallback. The
 * callbacks write into a shared result holder and count down a one-shot waiter. Impression and
 * click events go to the base loader's notify methods against the same MintegralAdData.
 * getInstance hands out one lazily created shared loader.
 */
package ad.loader;

import android.content.Context;

import ad.model.AdInfo;
import app.torledor.LoadResult;
import ad.model.AdFormats;
import ad.error.AdError;
import executor.TaskExecutor;
import ad.base.AdLoader;
import logging.Logger;
import mintegral.MintegralAdData;
import mintegral.MintegralAdInfo;
import sync.LoadResultHolder;
import sync.LoadWaiter;

/**
 * @Description Mintegral
 */
public final class MintegralAdLoader extends AdLoader {

    /**
     * Volatile so that a thread reading a non-null instance in getInstance sees it fully
     * constructed.
     */
    public static volatile MintegralAdLoader instance;

    /**
     * Lazily creates the shared loader with double-checked locking. The unlocked null check skips
     * the lock once the loader exists, and the second check inside the lock stops two racing
     * threads from each creating one.
     */
    public static MintegralAdLoader getInstance() {
        if (instance == null) {
            synchronized (MintegralAdLoader.class) {
                if (instance == null) {
                    instance = new MintegralAdLoader();
                }
            }
        }
        return instance;
    }

    public MintegralAdLoader() {
        super(3);
    }

    @Override
    public LoadResult loadAd(Context context, AdInfo info) {
        if (!(info instanceof MintegralAdInfo)) {
            return new LoadResult(null, new AdError(3, "adinfo error", new Throwable("MintegralAdLoader")));
        }
        LoadWaiter waiter = new LoadWaiter(1);
        LoadResultHolder<LoadResult> resultHolder = new LoadResultHolder<>();
        // Preset to a timeout error so that, if no callback has written a result when the wait
        // ends, this is what the caller receives.
        resultHolder.result = new LoadResult(null, new AdError(102, "timeout: " + info.getTimeout(), new Throwable("MintegralAdLoader")));
        MintegralAdData data = new MintegralAdData();
        data.info = info;
        MintegralAdInfo mintegralAdInfo = (MintegralAdInfo) info;
        // onAdLoaded and onAdFailedToLoad each replace the shared result and count the waiter
        // down. Impression and click only notify and leave the result alone.
        LoadCallback listener = new LoadCallback() {

            @Override
            public void onAdLoaded() {
                Logger.info("MintegralAdLoader", "onAdLoaded. " + mintegralAdInfo);
                resultHolder.result = new LoadResult(data, new AdError());
                waiter.countDown();
            }

            @Override
            public void onAdFailedToLoad(String errMsg) {
                Logger.error("MintegralAdLoader", "onAdFailedToLoad. " + mintegralAdInfo + ". err: " + errMsg);
                resultHolder.result = new LoadResult(null, new AdError(500, errMsg));
                waiter.countDown();
            }

            @Override
            public void onAdImpression() {
                MintegralAdLoader.this.notifyImpression(data);
            }

            @Override
            public void onAdClicked() {
                MintegralAdLoader.this.notifyClick(data);
            }
        };
        switch (AdFormats.loaderType(info.format)) {
            case 0:
                TaskExecutor.post(new MintegralBannerLoadTask(context, mintegralAdInfo, listener, data), 0L);
                break;
            case 1:
                TaskExecutor.post(new MintegralInterstitialLoadTask(this, listener, mintegralAdInfo, data), 0L);
                break;
            case 3:
                TaskExecutor.post(new MintegralRewardLoadTask(this, listener, mintegralAdInfo, data), 0L);
                break;
            case 2:
                TaskExecutor.post(new MintegralNativeLoadTask(listener, mintegralAdInfo, data), 0L);
                break;
            case 5:
                TaskExecutor.post(new MintegralOpenLoadTask(listener, mintegralAdInfo, data), 0L);
                break;
            default:
                // Unsupported loader types settle the result at once and count down, so the waiter
                // is already released before the wait below.
                resultHolder.result = new LoadResult(null, new AdError(4, "Unsupported ad format: ".concat(AdFormats.nameOf(info.format)),
                        new Throwable("MintegralAdLoader")));
                waiter.countDown();
                break;
        }

        // With a timeout of zero or less no wait happens. For a banner with timeout 0, the task is
        // only posted and the caller gets the preset "timeout: 0" error.
        long timeout = info.getTimeout();
        if (timeout > 0) {
            waiter.await(timeout);
        }

        return resultHolder.result;
    }

    public interface LoadCallback {
        void onAdLoaded();

        void onAdFailedToLoad(String errMsg);

        void onAdImpression();

        void onAdClicked();
    }
}
