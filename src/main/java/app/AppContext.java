package app;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The application context and a process-wide map of flags that screens hand to each other
 * (e.g. "deepLinkUnlock", "main_actived", "PRE_IS_FN_ACTIVITY").
 */
public final class AppContext {
    public static Context appContext;

    /**
     * A plain HashMap, so every access goes through the synchronized methods.
     */
    private static final Map<String, Object> values = new HashMap<>();

    private AppContext() {
    }

    /**
     * Value comes before key, unlike Map.put.
     */
    public static synchronized void put(Object value, String key) {
        values.put(key, value);
    }

    public static synchronized Object get(String key) {
        return values.get(key);
    }

    public static synchronized void remove(String key) {
        values.remove(key);
    }
}
