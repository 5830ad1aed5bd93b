// Stand-in for the Mintegral SDK (not served here): splash ad show events.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed(MBridgeIds ids);

    void onShowFailed(MBridgeIds ids, String message);

    void onAdClicked(MBridgeIds ids);

    void onDismiss(MBridgeIds ids, int type);

    void onAdTick(MBridgeIds ids, long millisLeft);

    void onZoomOutPlayStart(MBridgeIds ids);

    void onZoomOutPlayFinish(MBridgeIds ids);
}
