// Stand-in for Firebase's app object (not served): holds the application context once initialized.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initialize(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    /** Checks the app is still in use: this stand-in is never deleted, so it always is. */
    public void checkState() {
    }
}
