package androidx.appcompat.app;

import java.util.LinkedHashMap;
import java.util.Map;

/** Small helpers the app's code shares (not part of AndroidX). */
public final class n_2 {
    private static final String[] FORMATS = {"BANNER", "INTERSTITIAL", "NATIVE", "REWARDED", "UNKNOWN", "APP_OPEN"};

    private n_2() {
    }

    /** The name of a raw ad format (AdInfo.format), "null" for none. */
    public static String m(int rawFormat) {
        return rawFormat >= 1 && rawFormat <= FORMATS.length ? FORMATS[rawFormat - 1] : "null";
    }

    public static StringBuilder f(String a, int i, String b) {
        return new StringBuilder(a).append(i).append(b);
    }

    public static <K, V> Map<K, V> g() {
        return new LinkedHashMap<>();
    }
}
