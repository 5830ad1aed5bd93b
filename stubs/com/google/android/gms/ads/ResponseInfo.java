// Stand-in for the Google Mobile Ads SDK (not served here): which adapter served an ad (none: no mediation here).
package com.google.android.gms.ads;

public class ResponseInfo {
    /**
     * Always null here; the SDK names the adapter that served the ad.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
