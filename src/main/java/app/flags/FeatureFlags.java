package app.flags;

import android.text.TextUtils;

import app.cache.CacheItem;

import app.cache.CacheHolder;

/**
 * The app's persistent settings (flags, counters, times, id lists), one key space whatever the caller's name for it,
 * kept in {@link #store}; a value written with a time to live reads as absent once it has passed.
 */
public final class FeatureFlags {
    public static FeatureFlags instance;

    public CacheHolder store;

    public FeatureFlags() {
    }

    /**
     * Returns null until instance is assigned; nothing in this class creates it.
     */
    public static FeatureFlags getInstance() {
        return instance;
    }

    private String value(String key) {
        CacheItem item = store.storage.get(key);
        return item == null ? null : item.value;
    }

    public boolean getBoolean(String key) {
        // An absent key or any text other than "true" (any case) reads as false.
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        try {
            // An absent key throws here too, so absent and non-numeric values both read as 0.
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public int getInt(String key) {
        // A stored value outside the int range keeps only its low 32 bits.
        return (int) getLong(key);
    }

    public String[] getStringArray(String key) {
        String value = value(key);
        // Absent or empty gives an empty array rather than one empty element. Elements must not
        // contain commas, or they come back split.
        return TextUtils.isEmpty(value) ? new String[0] : value.split(",");
    }

    public void put(String key, Object value) {
        put(value, key, 0L);
    }

    /** Writes the value for ttlMs milliseconds (0: for good). */
    public void put(Object value, String key, long ttlMs) {
        CacheItem item = new CacheItem();
        item.key = key;
        // Everything is stored as text; a null value becomes the string "null".
        item.value = String.valueOf(value);
        // Expiry is an absolute wall-clock time, with 0 meaning none: ttlMs 60000 written at time
        // t expires at t + 60000.
        item.expireTime = ttlMs > 0 ? System.currentTimeMillis() + ttlMs : 0L;
        store.storage.put(item);
    }

    /** Writes the value for good; the time it was set at (the caller's clock) is not kept. */
    public void putWithTime(Object value, String key, long time) {
        put(key, value);
    }

    public void putStringArray(String key, String[] values) {
        put(key, TextUtils.join(",", values));
    }
}
