package androidx.concurrent.futures;

import java.util.Collections;
import java.util.List;

/** The app's string helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The two strings joined. */
    public static String i(String first, String second) {
        return first.concat(second);
    }

    /** Adds the strings to the list, in order. */
    public static void q(List<String> list, String... items) {
        Collections.addAll(list, items);
    }
}
