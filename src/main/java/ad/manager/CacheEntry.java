package ad.manager;

import ad.model.AdData;

/** A loaded ad in the cache, with the time it was cached. */
public final class CacheEntry {
    public final AdData data;
    /**
     * Not final, so the cached time can be updated after the entry is made.
     */
    public long timestamp;

    public CacheEntry(AdData data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }
}
