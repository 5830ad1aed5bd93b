// Stand-in for Firebase Analytics (not served): writes each event it is given to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String AD_FORMAT = "ad_format";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Only logs the event; nothing is uploaded, unlike real Analytics.
     */
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
