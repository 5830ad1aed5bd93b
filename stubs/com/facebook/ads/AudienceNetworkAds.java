// Stand-in for the Facebook Audience Network SDK (not served here): its start-up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
