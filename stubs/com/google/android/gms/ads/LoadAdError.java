// Stand-in for the Google Mobile Ads SDK (not served here): why an ad did not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The stand-in's one failure: a load with no ad unit id. */
    public static LoadAdError emptyUnit() {
        return new LoadAdError(1, "Invalid request: empty ad unit id");
    }
}
