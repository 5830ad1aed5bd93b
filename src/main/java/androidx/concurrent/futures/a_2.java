package androidx.concurrent.futures;

/** The app's string helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The two strings joined. */
    public static String i(String first, String second) {
        return first.concat(second);
    }
}
