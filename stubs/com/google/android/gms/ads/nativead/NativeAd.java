// Stand-in for the Google Mobile Ads SDK (not served here): a loaded native ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    /**
     * The listener is never called here, unlike in the SDK.
     */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
