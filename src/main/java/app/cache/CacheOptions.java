package app.cache;

/** How TorleDorInitializer sets up the settings cache: its database version, file prefix and the push channel. */
public final class CacheOptions {
    /**
     * Raising it makes CacheStorage drop and rebuild the cache table, losing every row.
     */
    public final int version;
    public String prefix = "";
    public String pushId = "";

    public CacheOptions(int version) {
        this.version = version;
    }
}
