package app.util;

import java.util.HashMap;

/** Small map helpers. */
public final class Maps {
    private Maps() {
    }

    /** A map holding one entry. */
    public static HashMap<String, String> hashMapOf(String key, String value) {
        // The map is mutable, so callers may add further entries.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
