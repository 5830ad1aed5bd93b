// Stand-in for the Google Mobile Ads SDK (not served here): its start-up; it is ready at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration();

    public static void disableMediationAdapterInitialization(Context context) {
    }

    /**
     * Calls the listener at once, before initialize returns; the real SDK reports completion
     * later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
