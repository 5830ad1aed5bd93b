// Stand-in for the Google Mobile Ads SDK (not served here): the value of one paid event.
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    /** What a stand-in ad earns when it is seen: nothing, as no real ad was served (precision 0, unknown). */
    public static AdValue none() {
        return new AdValue(0, 0L);
    }
}
