// Stand-in for the Google Mobile Ads SDK (not served here): receives an ad's paid events.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
