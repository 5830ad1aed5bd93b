package app.util;

/** The names of the raw ad formats (AdInfo.format), as the loaders print them. */
public final class AdFormatNames {
    private static final String[] FORMATS = {"BANNER", "INTERSTITIAL", "NATIVE", "REWARDED", "UNKNOWN", "APP_OPEN"};

    private AdFormatNames() {
    }

    /** The name of a raw ad format, "null" for none. */
    public static String of(int rawFormat) {
        return rawFormat >= 1 && rawFormat <= FORMATS.length ? FORMATS[rawFormat - 1] : "null";
    }
}
