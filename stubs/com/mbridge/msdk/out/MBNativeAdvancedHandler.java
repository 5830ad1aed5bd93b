// Stand-in for the Mintegral SDK (not served here): a native ad.
package com.mbridge.msdk.out;

public class MBNativeAdvancedHandler {
    public void onResume() {
    }
}
