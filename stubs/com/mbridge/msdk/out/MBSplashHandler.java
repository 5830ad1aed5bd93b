// Stand-in for the Mintegral SDK (not served here): a splash ad.
package com.mbridge.msdk.out;

public class MBSplashHandler {
    public void onDestroy() {
    }
}
