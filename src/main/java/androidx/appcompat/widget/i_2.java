package androidx.appcompat.widget;

/** Small string helpers the app's code shares (not part of AndroidX). */
public final class i_2 {
    private i_2() {
    }

    public static String e(String a, int i, String b) {
        return a + i + b;
    }

    public static String d(String a, int i) {
        return a + i;
    }
}
