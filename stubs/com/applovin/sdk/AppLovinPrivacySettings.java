// Stand-in for the AppLovin SDK (not served here): the user's consent.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static boolean userConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        userConsent = consent;
    }
}
