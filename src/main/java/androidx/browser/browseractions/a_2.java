package androidx.browser.browseractions;

/** The app's string helpers. */
public final class a_2 {
    private a_2() {
    }

    /** The builder's text followed by both strings. */
    public static String f(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
