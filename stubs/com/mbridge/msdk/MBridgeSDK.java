// Stand-in for the Mintegral SDK (not served here): its start-up, which records the app's id and key.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public static volatile Map<String, String> configuration;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> map, Context context) {
        configuration = map;
    }
}
