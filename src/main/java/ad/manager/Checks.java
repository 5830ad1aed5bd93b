package ad.manager;

import java.util.Map;

final class Checks {
    private Checks() {
    }

    /** The number stored under key, or def when the map, the key or a number is missing. */
    static long contentLongValue(Map<String, Object> map, String key, long def) {
        Object value = map == null ? null : map.get(key);
        // A stored value of another type, such as a numeric string, also gives def.
        return value instanceof Number ? ((Number) value).longValue() : def;
    }
}
