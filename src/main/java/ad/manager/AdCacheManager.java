/*
 * Stores loaded ads per request with a timestamp and serves them back while they are young enough.
 * It also sends load, failure, click, impression and extra events to listeners, and logs analytics
 * for load starts, loads, preloads, errors and shows. Listeners are kept per AdInfo key. The inner
 * ManagerEventListener is registered under a fixed universal key in the constructor, so each
 * dispatch starts from that set. The public report methods first log stats, then call that inner
 * listener. It gathers listeners from the universal key, the request key and a group key built
 * from the pid, skips itself, and calls the rest. loadingAds links reportStartLoad to
 * reportLoaded, so a load started as non-preload is later counted as a normal load.
 */
package ad.manager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ad.error.AdError;
import ad.listener.AdListener;
import ad.model.AdData;
import ad.model.AdInfo;
import ad.stats.AdStatsUtil;
import analytics.Analytics;
import app.AppContext;
import logging.Logger;

/**
 * 广告缓存、回调分发与统计。
 */
@SuppressWarnings("WeakerAccess")
public final class AdCacheManager {
    /**
     * Keyed by the requesting AdInfo. The value holds the loaded data and the time it was stored.
     * It is a ConcurrentHashMap, so a null key or entry throws on put. Entries leave it only
     * through evictCache.
     */
    public final Map<AdInfo, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * Values are synchronized LinkedHashSets created on first addListener. Iterating the map or
     * its views needs a lock on the map itself, which removeListener takes.
     */
    public final Map<AdInfo, Set<AdListener>> listeners = Collections.synchronizedMap(new LinkedHashMap<AdInfo, Set<AdListener>>());
    /** 正在加载的广告 */
    public final Set<AdInfo> loadingAds = Collections.synchronizedSet(new HashSet<AdInfo>());

    /**
     * The manager's own dispatcher. removeListener refuses to drop it, and both dispatch loops
     * skip it so it never calls itself back.
     */
    public final ManagerEventListener eventListener;
    public final Context context;
    /**
     * Listeners stored under this key get every load and interaction event, whatever the ad.
     */
    public final AdInfo universalKey;

    /**
     * universalKey must exist before addListener runs. context may still be null here; the stats
     * methods then fall back to AppContext.appContext at call time.
     */
    public AdCacheManager() {
        universalKey = AdInfo.create("universal", "universal");
        eventListener = new ManagerEventListener(this);
        addListener(universalKey, eventListener);
        context = AppContext.appContext;
    }

    //--------------------------- Listeners ---------------------------  BEGIN

    /**
     * 添加回调支持
     */
    public void addListener(AdInfo ad, AdListener listener) {
        // A null ad or listener is ignored without error.
        if (ad == null || listener == null) {
            return;
        }
        Set<AdListener> adListeners = listeners.get(ad);
        if (adListeners == null) {
            adListeners = Collections.synchronizedSet(new LinkedHashSet<AdListener>());
            listeners.put(ad, adListeners);
        }
        // A listener added twice under the same key is kept once. A listener added under several
        // keys is still called once per event, because the dispatch snapshot is a HashSet.
        adListeners.add(listener);
    }

    // --------------------------- Cache --------------------------- BEGIN

    /** 当前广告已经加载完成, 默认1小时过期 */
    public void cacheAd(AdInfo fromRequest, AdData resultAd) {
        Logger.debug("AD.AdManagerHelper", "cacheAd : " + fromRequest + " -> " + resultAd);
        // The stored time is compared with the current time in getCachedAd to decide whether the
        // entry is still valid.
        CacheEntry cacheEntry = new CacheEntry(resultAd, System.currentTimeMillis());
        // This replaces any earlier entry for an equal request, which restarts its age.
        cache.put(fromRequest, cacheEntry);
    }

    /** 获取缓存 */
    @Nullable
    public AdData getCachedAd(AdInfo fromRequest) {
        // For a plain request the entry counts only if its data and adObject are non-null and,
        // when cacheTime > 0, it is younger than cacheTime. With cacheTime 3,600,000, an entry
        // stored 3,599,000 ms ago is returned; one stored 3,600,000 ms ago gives null. A cacheTime
        // of 0 or less disables expiry.
        if (!fromRequest.group) {
            CacheEntry cacheEntry = cache.get(fromRequest);

            // 配置项：通用配置-cache_time=1小时【*】
            long cacheTime = AdConfig.getCachePeriodTime();

            boolean hasCache = cacheEntry != null && cacheEntry.data != null && cacheEntry.data.adObject != null;
            if (hasCache && cacheTime > 0)
                hasCache = System.currentTimeMillis() - cacheEntry.timestamp < cacheTime;
            return hasCache ? cacheEntry.data : null;
        }
        // For a group request, the first child in getChildren order that has an entry wins. The
        // age and adObject checks are not applied here, and a null data value in that entry is
        // returned as is.
        for (AdInfo child : fromRequest.getChildren()) {
            CacheEntry cacheEntry = cache.get(child);
            if (cacheEntry != null)
                return cacheEntry.data;
        }
        return null;
    }

    // --------------------------- Cache --------------------------- END

    public void reportShown(AdData ad) {
        // Eviction comes first so a shown ad is not served from the cache again, except for the
        // sl3/sf3 pids kept by evictCache. Then the show is logged, and listeners get an
        // impression.
        evictCache(ad.info);
        // 统计: 显示事件
        reportShow(ad);
        // 同步内部显示事件
        eventListener.onAdImpression(ad);
    }

    /**
     * isPreload is null when the caller leaves the decision to loadingAds.
     */
    public void reportLoaded(AdInfo fromRequest, AdData resultAd, boolean hitCache, long elapsedTime, Boolean isPreload) {
        // An explicit flag wins and leaves loadingAds untouched. Otherwise, removing the request
        // tells whether reportStartLoad recorded it as a non-preload. Example: reportStartLoad(ad,
        // false) adds ad, later remove returns true, preload is false and AD_Loaded is logged. If
        // ad was never added, remove returns false, preload is true and AD_PreLoaded is logged.
        boolean preload = isPreload != null ? isPreload : !loadingAds.remove(fromRequest);

        // 统计: 加载完成
        if (!preload)
            reportLoaded(fromRequest, hitCache, elapsedTime);
        else {
            // 预加载统计
            reportPreLoaded(fromRequest, hitCache, elapsedTime);
        }
        // Listeners are told after the stats. A preload success is not passed on to outside
        // listeners; see dispatchLoaderEvent.
        eventListener.onAdLoaded(fromRequest, resultAd, preload);
    }

    void reportFailed(AdInfo fromRequest, AdError error, boolean preload, long elapsedTime) {
        // 统计: 加载失败
        reportError(fromRequest, error, preload, elapsedTime);

        // Failures reach outside listeners whether or not this was a preload.
        eventListener.onAdLoadFailed(fromRequest, preload, error);
    }

    /**
     * 移除指定的回调支持
     */
    public void removeListener(AdListener remove) {
        // noop
        if (remove == eventListener) {
            // The internal dispatcher stays registered under universalKey.
            return;
        }
        // Holding the map's lock is needed while iterating its synchronized values view. The
        // listener is dropped from every key, and any set left empty stays in the map, so
        // CacheDumpTask lists it with size 0.
        synchronized (listeners) {
            Collection<Set<AdListener>> values = listeners.values();
            for (Set<AdListener> adListeners : values) {
                adListeners.remove(remove);
            }
        }
    }

    public void evictCache(AdInfo fromRequest) {
        // pid must be non-null, or startsWith below throws.
        String pid = fromRequest.pid;
        // sl3 / sf3 广告位展示后保留缓存
        if (pid.startsWith("sl3") || pid.startsWith("sf3")) {
            // Ads whose pid starts with sl3 or sf3 keep their cache entry after a show and after
            // onShowFailed.
            return;
        }
        Logger.debug("AD.AdManagerHelper", "unCacheAd  : " + fromRequest + " size -> " + cache.size());
        // The local name shadows the field; it holds the removed entry, or null if there was none,
        // for the log line.
        CacheEntry cache = this.cache.remove(fromRequest);
        Logger.debug("AD.AdManagerHelper", "unCacheAd: " + fromRequest.pid + "\n cache=" + (cache));
    }

    /** A shown ad that could not play: it is not served again. */
    public void onShowFailed(AdInfo fromRequest) {
        // This follows the same sl3/sf3 rule as evictCache, so those slots keep their entry.
        evictCache(fromRequest);
    }

    // --------------------------- Statistic --------------------------- BEGIN

    /**
     * 统计: 预加载完成
     */
    private void reportPreLoaded(AdInfo fromRequest, boolean hitCache, long elapsedTime) {
        // A cache hit is not logged as a preload, and a null request logs nothing.
        if(hitCache || fromRequest==null)
            return;

        // Prefers the context captured at construction; if that was null, it reads
        // AppContext.appContext again now.
        Context statsContext = context!=null? context : AppContext.appContext;
        try {
            // The LinkedHashMap copy keeps buildParams' order and puts "time" last.
            HashMap<String, String> values = new LinkedHashMap<>(AdStatsUtil.buildParams(fromRequest));
            values.put("time", AdStatsUtil.formatTime(elapsedTime));
            Logger.debug("AdStats", "statsPreLoaded: " + values.toString());
            // Track: 预加载完成事件
            Analytics.logEvent(statsContext, "AD_PreLoaded", values);
        } catch (Exception e) {
            // Any exception while building or logging the event is only logged, so stats never
            // interrupt the load flow. The other report methods do the same.
            Logger.log(e, Log.ERROR, "AdStats", "statsPreLoaded: ");
        }
    }

    /**
     * 统计: 加载完成
     */
    private void reportLoaded(AdInfo fromRequest, boolean hitCache, long elapsedTime) {
        if (fromRequest == null)
            return;

        Context statsContext = context != null ? context : AppContext.appContext;
        try {
            HashMap<String, String> values = new LinkedHashMap<>(AdStatsUtil.buildParams(fromRequest));
            // Logged as a string. The cache-hit paths in AdLoadTask pass false here.
            values.put("hit_cache", String.valueOf(hitCache));
            values.put("time", AdStatsUtil.formatTime(elapsedTime));
            Logger.debug("AdStats", "statsLoaded: " + values.toString());
            // Track: 加载完成事件
            Analytics.logEvent(statsContext, "AD_Loaded", values);
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsLoaded: ");
        }
    }

    /**
     * 统计: 开始加载广告
     */
    void reportStartLoad(AdInfo ad, boolean preload) {
        // Preloads are neither tracked nor logged as a start.
        if (preload)
            return;
        // Recording a non-preload start lets reportLoaded, and AdLoadTask's failure path, later
        // recognise the load as a normal one by removing this entry.
        loadingAds.add(ad);
        if (ad == null)
            return;

        Context statsContext = context != null ? context : AppContext.appContext;
        try {
            HashMap<String, String> values = new LinkedHashMap<>(AdStatsUtil.buildParams(ad));
            Logger.debug("AdStats", "statsStartLoad: " + values.toString());
            // Track: 开始加载广告事件
            Analytics.logEvent(statsContext, "AD_StartLoad", values);
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsStartLoad: ");
        }
    }

    /**
     * 统计: 加载失败
     */
    private void reportError(AdInfo fromRequest, AdError error, boolean preload, long elapsedTime) {
        if (fromRequest == null)
            return;

        Context statsContext = context != null ? context : AppContext.appContext;
        try {
            HashMap<String, String> values = new LinkedHashMap<>(AdStatsUtil.buildParams(fromRequest));
            values.put("preload", String.valueOf(preload));
            // A null error makes this line throw; the catch below logs it, and no AD_Error event
            // is sent.
            values.put("code", String.valueOf(error.code));
            values.put("error", String.valueOf(error.getMessage()));
            values.put("time", AdStatsUtil.formatTime(elapsedTime));
            Logger.debug("AdStats", "statsError: " + values.toString());
            // Track: 加载失败事件
            Analytics.logEvent(statsContext, "AD_Error", values);
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsError: ");
        }
    }

    /**
     * 统计: 显示事件
     */
    private void reportShow(AdData ad) {
        Context statsContext = context != null ? context : AppContext.appContext;
        try {
            // An ad with null info logs no AD_Show and is not passed to recordShow.
            if (ad.info != null) {
                HashMap<String, String> values = new LinkedHashMap<>(AdStatsUtil.buildParams(ad.info));
                Logger.debug("AdStats", "statsShow: " + values.toString());
                // Track: 显示事件
                Analytics.logEvent(statsContext, "AD_Show", values);
                AdStatsUtil.recordShow(statsContext, ad);
            }
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AdStats", "statsShow: ");
        }
    }

    // --------------------------- Statistic --------------------------- END

    public final class ManagerEventListener implements AdListener {
            /**
             * The manager whose listener map and eventListener this dispatcher reads.
             */
            public final AdCacheManager cacheManager;

        public ManagerEventListener(AdCacheManager cacheManager) {
            this.cacheManager = cacheManager;
        }

        @Override
        public void onAdLoaded(AdInfo fromRequest, AdData resultAd, boolean preload) {
            AdInfo info = resultAd.info;
            // The position is used only for the log line. It comes from the result's info when
            // present, otherwise from the request.
            int position = info != null ? info.position : fromRequest.position;
            Logger.debug("AD.AdManagerHelper", "onAdLoadSucc: preload=" + preload + "; pid=" + fromRequest.pid + "-" + fromRequest.title + "|" + fromRequest.extra + "|" + position);
            // A new, empty AdError stands for "no error" on success.
            dispatchLoaderEvent(fromRequest, true, resultAd, preload, new AdError());
        }

        @Override
        public void onAdLoadFailed(AdInfo fromRequest, boolean preload, AdError error) {
            Logger.debug("AD.AdManagerHelper", "onAdLoadFailed: preload=" + preload + "; pid=" + fromRequest.pid + "-" + fromRequest.title + "|" + fromRequest.extra);
            Logger.log(error, Log.DEBUG, "AD.AdManagerHelper", "onAdLoadFailed");
            // Outside listeners get an empty AdData and a new AdError, not the error passed in;
            // the original error appears only in the log above.
            AdData emptyAd = new AdData();
            AdError error1 = new AdError();
            dispatchLoaderEvent(fromRequest, false, emptyAd, preload, error1);
        }

        @Override
        public void onAdClicked(AdData ad) {
            Logger.debug("AD.AdManagerHelper", "onAdClicked: pid=" + ad.getPid());
            // 点击事件
            dispatchInteraction(ad, 0, 0, null);
        }

        @Override
        public void onAdImpression(AdData ad) {
            AdInfo info = ad.info;
            int position = info != null ? info.position : -1;
            Logger.debug("AD.AdManagerHelper", "onAdImpression: pid=" + ad.getPid() + "-" + (info == null ? "no" : info.title) + "|" + ad.getSourceName() + "|" + position);
            // Code 1 selects onAdImpression. A null info is allowed in the log line, but
            // dispatchInteraction reads info.pid.
            dispatchInteraction(ad, 1, 0, null);
        }

        @Override
        public void onAdExtraEvent(AdData ad, int eventType, Map<String, Object> args) {
            Logger.debug("AD.AdManagerHelper", "onAdExtraEvent: pid=" + ad.getPid() + "-" + (ad.info == null ? "no" : ad.info.title) + "|" + ad.getSourceName() + "; eventType=" + eventType);
            // Code 2 passes the extra event type and args through unchanged.
            dispatchInteraction(ad, 2, eventType, args);
        }

        /**
         * 分发广告交互事件 点击、曝光、其它
         * @param eventType 0:click    1:impression    2:extra
         */
        public void dispatchInteraction(AdData ad, int eventType, int extraEventType, Map<String, Object> args) {
            AdInfo info = ad.info;
            // The universal set is copied into a new HashSet. The loop then walks a snapshot that
            // later adds and removes cannot change. A listener found under several keys is called
            // only once, in no fixed order.
            Set<AdListener> listeners2Notify = new HashSet<>(cacheManager.listeners.get(cacheManager.universalKey));
            if (cacheManager.listeners.get(info) != null) {
                listeners2Notify.addAll(cacheManager.listeners.get(info));
            }

            {
                // A lookup key holding only the pid and the group flag, so listeners registered
                // under a group request for this pid can also be found. ad.info must be non-null
                // here.
                String pid = info.pid;
                AdInfo group = new AdInfo();
                group.pid = pid;
                group.group = true;
                if (cacheManager.listeners.containsKey(group) && cacheManager.listeners.get(group) != null) {
                    listeners2Notify.addAll(cacheManager.listeners.get(group));
                }
            }

            for (AdListener listener : listeners2Notify) {
                // 不重复自己
                if (listener == cacheManager.eventListener)
                    continue;

                if (listener instanceof AdListener) {
                    AdListener dl = listener;
                    // 0 is click, 1 is impression, 2 is extra; any other code calls nothing.
                    if (eventType == 0)
                        dl.onAdClicked(ad);
                    else if (eventType == 1)
                        dl.onAdImpression(ad);
                    else if (eventType == 2)
                        dl.onAdExtraEvent(ad, extraEventType, args);
                }
            }
        }

        // - dispatch ad event

        public void dispatchLoaderEvent(AdInfo fromRequest, boolean success, @Nullable AdData resultAd, boolean preload, AdError error) {
            Logger.debug("AD.AdManagerHelper", "dispatchLoaderListener: preload=" + preload + "; pid=" + fromRequest.pid + "-" + fromRequest.title);
            // Same snapshot as in dispatchInteraction: universal listeners, then those of the
            // exact request, then those of the pid's group key.
            Set<AdListener> listener2Notify = new HashSet<>(cacheManager.listeners.get(cacheManager.universalKey));
            if(cacheManager.listeners.containsKey(fromRequest) && cacheManager.listeners.get(fromRequest)!=null) {
                listener2Notify.addAll(cacheManager.listeners.get(fromRequest));
            }

            {
                String pid = fromRequest.pid;
                AdInfo group = new AdInfo();
                group.pid = pid;
                group.group = true;
                if (cacheManager.listeners.containsKey(group) && cacheManager.listeners.get(group) != null) {
                    listener2Notify.addAll(cacheManager.listeners.get(group));
                }
            }

            for (AdListener listener : listener2Notify) {
                if (listener == cacheManager.eventListener)
                    continue;

                // A success reaches outside listeners only when it is not a preload; a failure
                // reaches them in either case.
                if(success) {
                    // Success goes only to the listeners of non-preload
                    // loads, so preload successes reach no outside listener here.
                    if(!preload && listener instanceof AdListener)
                        listener.onAdLoaded(fromRequest, resultAd, preload);
                } else if(listener instanceof AdListener) {
                    listener.onAdLoadFailed(fromRequest, preload, error);
                }
            }
        }
    }
}
