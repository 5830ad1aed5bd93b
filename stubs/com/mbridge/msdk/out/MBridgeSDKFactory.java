// Stand-in for the Mintegral SDK (not served here): the SDK's entry point.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return sdk;
    }
}
