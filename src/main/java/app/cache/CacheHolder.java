package app.cache;

/** The settings store's backing: the context it was made with, and the storage and options TorleDorInitializer sets. */
public final class CacheHolder {
    public final Object context;
    public CacheStorage storage;
    public CacheOptions options;

    public CacheHolder(Object context) {
        this.context = context;
    }

    public void remove(String key) {
        // storage is null until set, so a remove before then throws NullPointerException.
        storage.remove(key);
    }
}
