/*
 * Runs one load request on its task thread. It registers the caller's listener, logs the start,
 * may answer at once from the cache, then schedules a sub-load for each child AdInfo and blocks
 * until the children finish or the wait time runs out. Each child reports through a
 * LoadResultCallback, which stores a result in a shared holder and counts down a shared
 * LoadWaiter. A LoadCompletionTracker marks when the parent is done, so late children skip their
 * load. manager.loadingAds drops a second task for a request already being loaded, and the parent
 * clears its entry when it ends.
 */
package ad.manager;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ad.error.AdError;
import ad.listener.AdListener;
import ad.manager.AdManager.AdManagerListener;
import ad.manager.AdManager.AdTask;
import ad.manager.AdManager.LoadCompletionTracker;
import ad.model.AdData;
import ad.model.AdInfo;
import executor.TaskExecutor;
import logging.Logger;
import sync.LoadResultHolder;
import sync.LoadWaiter;

/** Load request(s), then wait callback or timeout */
public final class AdLoadTask extends AdTask {
    public final AdManager manager;
    public final AdInfo request;
    public final AdListener listener;
    public final boolean preload;

    public AdLoadTask(AdManager manager, AdInfo request, AdListener listener, boolean preload) {
        super(0);
        this.manager = manager;
        this.request = request;
        this.listener = listener;
        this.preload = preload;
    }

    @Override
    public final void execute() throws Exception {
        // The listener is registered first so that the cache-hit reports below already reach it.
        manager.cacheManager.addListener(request, listener);

        final AdCacheManager cacheManager = manager.cacheManager;
        final AdInfo ad = request;

        // 统计: 开始加载广告
        cacheManager.reportStartLoad(ad, preload);


        // -1 means nothing was delivered from the cache. Otherwise it is the widget count of the
        // ad already delivered, and a later result is reported only if it has more.
        int hitAdWidgets = -1;

        // 若是优先展示的广告位且存在缓存，则先用缓存回调，之后继续加载
        // 配置项：通用配置-priority_display_pids【*】
        if (!preload) {
            List<String> pids = AdConfig.getPriorityDisplayPids();
            String pid = request.pid;
            if (pids != null && !pids.isEmpty() && pids.contains(pid)) {
                AdData cachedAd = manager.getCachedAd(request, false);
                if (cachedAd != null) {
                    Logger.debug("AD.AdManager", "DisplayPids : onAdLoad By Cache : widget(" + cachedAd.getCount() + ") ? " + request.widgets.size());

                    // A cached ad is delivered only when it fills fewer widgets than requested.
                    // Example: 2 cached and 3 requested delivers it and sets hitAdWidgets to 2; 3
                    // cached and 3 requested delivers nothing here.
                    if (cachedAd.getCount() < request.widgets.size()) {
                        // The explicit false counts this as a normal load without touching
                        // loadingAds; 1 ms is logged as the time.
                        cacheManager.reportLoaded(request, cachedAd, false, 1L, false);
                        hitAdWidgets = cachedAd.getCount();
                    }
                }
            }
        }

        if (manager.loadingAds.contains(request)) {
            // The caller's listener stays registered under this request key, so it is told when
            // the load already running finishes.
            return;
        }
        //A request arrived, lets do it
        manager.loadingAds.add(request);

        // 若是开关关闭，则直接返回
        if (!ad.enabled) {
            // A disabled request ends here, and no load or failure event is reported.
            manager.loadingAds.remove(ad);
            return;
        }

        Logger.debug("AD.AdManager", "startLoad: ----[" + request.pid + "]----  preload=" + preload);

        AdData cachedAd = null;

        // 若是开启了自动替换缓存，则先从缓存中获取广告，加速展示
        // 配置项：通用配置-auto_replace=true/false【*】
        boolean autoReplace = hitAdWidgets == -1 && !preload && AdConfig.isAutoReplace();
        if (autoReplace) {
            cachedAd = manager.getCachedAd(request, true);
            if (cachedAd != null) {
                Logger.debug("AD.AdManager", "startLoad: hit cache => [" + request.pid + "-" + (cachedAd.info==null?"no":cachedAd.info.title) + "]");
                cacheManager.reportLoaded(request, cachedAd, false, 1L, false);
                hitAdWidgets = cachedAd.getCount();
            }
        }

        List<AdInfo> children = request.getChildren();
        // One count per child. Each accepted child outcome counts it down, and the parent wakes
        // when the count reaches zero or the wait times out.
        final LoadWaiter waiter = new LoadWaiter(children.size());
        final LoadResultHolder<AdData> resultHolder = new LoadResultHolder<>();
        final long startNanos = System.nanoTime();

        // 当前线程同步等待完成，但不影响其它线程继续加载
        LoadCompletionTracker token = new LoadCompletionTracker(ad);
        final List<AdManagerListener> callbacks = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            final AdInfo adInfo = children.get(i);
            // All callbacks share the token, waiter and holder. Each success that markCompleted
            // accepts overwrites holder.result, so the last accepted result is the one reported.
            final AdManagerListener callback = new LoadResultCallback(token, waiter, resultHolder);
            final LoadCompletionTracker tokenRef = token;
            TaskExecutor.schedule(new AdTask(0) {
                @Override
                public final void execute() throws Exception {
                    try {
                        // The check and the add share the callbacks lock with the completion flag
                        // set below. So a child either registers before the parent finishes, and
                        // is removed by the parent's loop, or sees completed and skips its load.
                        synchronized (callbacks) {
                            if (tokenRef.completed) {
                                Logger.debug("AD.AdManager", "load cancel: " + adInfo.pid + "-" + adInfo.title + "; " + adInfo.extra);
                                return;
                            }
                            callbacks.add(callback);
                        }
                        AdManager.startLoad(manager, adInfo, preload, callback);
                        // A parent that finished during the load has already removed the listeners
                        // it knew of.
                        if (tokenRef.completed) cacheManager.removeListener(callback);
                    } catch (Exception e) {
                        Logger.log(e, Log.ERROR, "AD.AdManager", "load pid:" + adInfo.pid + "-" + adInfo.title + " pos:" + adInfo.position);
                    }
                }
            }, adInfo.delay);
        }

        // With a wait time of 0 or less the parent does not block, and the outcome depends only on
        // what the holder already has.
        long waitTime = request.getWaitTime();

        // block to wait all callback done or timeouted
        if (resultHolder.result == null && waitTime > 0) {
            waiter.await(waitTime);
        }

        // Nanoseconds are turned into milliseconds; for example, 250,000,000 ns becomes 250.
        long timeUsed = (System.nanoTime() - startNanos) / (1000 * 1000);
        @Nullable AdData result = resultHolder.result;
        if (result != null) {
            Logger.debug("AD.AdManager", "DisplayPids : onAdLoad : widget(" + result.getCount() + ") ? " + hitAdWidgets);
            // With hitAdWidgets -1 any result is reported. Passing null lets reportLoaded decide
            // preload from cacheManager.loadingAds.
            if (hitAdWidgets < result.getCount())
                cacheManager.reportLoaded(request, result, false, timeUsed, null);
        } else {
            // The failure counts as a preload when cacheManager.loadingAds did not hold the
            // request, meaning reportStartLoad did not record it.
            cacheManager.reportFailed(request, new AdError(-3, "all ad load failed"), !cacheManager.loadingAds.remove(request), timeUsed);
        }

        // cancel all (timedout or result found) child tasks
        synchronized (callbacks) {
            // Set under the same lock the children check. After this, no callback can join the
            // list, so the loop below can read it without the lock.
            token.completed = true;
        }
        for (AdListener adListener : callbacks) {
            cacheManager.removeListener(adListener);
        }
        // final remove
        manager.loadingAds.remove(request);

        // The tracker's pending set is emptied once the parent is finished.
        token.pendingAds.clear();

        Logger.debug("AD.AdManager", "startLoad: ======[" + request.pid + "]====== finished=" + (result != null ? "succ" : "failed") + "  timeUsed=" + timeUsed);
    }

    /**
     * Passes a child's outcome to the shared tracker, and only the outcomes it accepts touch the
     * waiter or the holder.
     */
    private static final class LoadResultCallback implements AdManagerListener {
        private final LoadCompletionTracker token;
        private final LoadWaiter waiter;
        private final LoadResultHolder<AdData> holder;

        public LoadResultCallback(LoadCompletionTracker token, LoadWaiter waiter, LoadResultHolder<AdData> holder) {
            this.token = token;
            this.waiter = waiter;
            this.holder = holder;
        }

        @Override
        public void onAdLoadFailed(AdInfo fromRequest, boolean preload, AdError error) {
            // A failure counts down only when markCompleted accepts it.
            if (LoadCompletionTracker.markCompleted(token, fromRequest, false))
                waiter.countDown();
        }

        @Override
        public void onAdLoaded(AdInfo fromRequest, AdData resultAd, boolean preload) {
            boolean success = LoadCompletionTracker.markCompleted(token, fromRequest, true);
            // A success the tracker rejects is passed to the waiter through skip instead of
            // countDown, and its result is not stored.
            if (!success)
                waiter.skip();
            else {
                holder.result = resultAd;
                waiter.countDown();
            }
        }
    }
}
