// Stand-in for the SCAR signals storage (not served here): query infos by placement id.
package com.google.ads.mediation.applovin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalsStorage {
    public final Map<String, Object> queryInfos = new ConcurrentHashMap<>();
}
