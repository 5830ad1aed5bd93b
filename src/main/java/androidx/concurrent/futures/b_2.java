package androidx.concurrent.futures;

import java.util.HashMap;

/** The app's small map helpers. */
public final class b_2 {
    private b_2() {
    }

    /** A map holding one entry. */
    public static HashMap<String, String> j(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
