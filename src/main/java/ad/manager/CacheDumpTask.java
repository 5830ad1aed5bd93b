/*
 * Writes a debug snapshot of the shared cache manager to the log: one line per cached request pid,
 * then each listener key's pid with its listener count. It reads the maps without changing them.
 */
package ad.manager;

import java.util.Map;
import java.util.Set;

import ad.model.AdInfo;
import ad.listener.AdListener;
import logging.Logger;
import task.RunnableTask;

/**
 * 缓存与回调的内容输出到日志
 */
public final class CacheDumpTask extends RunnableTask {
    public final AdManager manager;

    public CacheDumpTask(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        AdCacheManager cacheManager = manager.cacheManager;
        StringBuilder sb = new StringBuilder();
        sb.append("\n********** ad cache **********\n");
        Map<AdInfo, CacheEntry> cache = cacheManager.cache;
        for (AdInfo key : cache.keySet()) {
            // Each entry prints a constant 1, so several requests with the same pid show as
            // repeated lines.
            sb.append(key.pid).append(" => 1\n");
        }
        sb.append("*************************\n");
        Logger.debug("AD.AdManager", sb.toString());

        sb = new StringBuilder();
        sb.append("\n********** ad listener **********\n");
        Map<AdInfo, Set<AdListener>> listeners = cacheManager.listeners;
        for (AdInfo key : listeners.keySet()) {
            // A null listener set prints "0*". An empty set, such as one left behind by
            // removeListener, prints 0.
            sb.append(key.pid).append(" => ").append(listeners.get(key)==null?"0*":listeners.get(key).size()).append("\n");
        }
        sb.append("*************************\n");
        Logger.debug("AD.AdManager", sb.toString());
    }
}
