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

    /** The action of ui.DialogClickListener kind 1, which no view of the app registers. */
    public static void m(Object target) {
    }
}
