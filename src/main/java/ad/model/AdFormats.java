package ad.model;

/** Ad formats: a raw format (AdInfo.format) is the format's number + 1, 0 meaning none. */
public final class AdFormats {
    /**
     * Indexed by raw format minus 1, e.g. raw 6 reads NAMES[5], "APP_OPEN".
     */
    private static final String[] NAMES = {"BANNER", "INTERSTITIAL", "NATIVE", "REWARDED", "UNKNOWN", "APP_OPEN"};

    private AdFormats() {
    }

    /** The format's number: 0 banner, 1 interstitial, 2 native, 3 rewarded, 5 app-open; -1 for none. */
    public static int loaderType(int rawFormat) {
        // No range check: any raw value passes through, e.g. 7 gives 6.
        return rawFormat - 1;
    }

    /** The name of a raw format, as the loaders print it; "null" for none. */
    public static String nameOf(int rawFormat) {
        return rawFormat >= 1 && rawFormat <= NAMES.length ? NAMES[rawFormat - 1] : "null";
    }
}
