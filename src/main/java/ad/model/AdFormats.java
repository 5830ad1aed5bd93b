package ad.model;

/** Ad formats: a raw format (AdInfo.format) is the format's number + 1, 0 meaning none. */
public final class AdFormats {
    private AdFormats() {
    }

    /** The format's number: 0 banner, 1 interstitial, 2 native, 3 rewarded, 5 app-open; -1 for none. */
    public static int loaderType(int rawFormat) {
        return rawFormat - 1;
    }
}
