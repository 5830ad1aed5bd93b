// Stand-in for Firebase Cloud Messaging (not served): keeps the auto-init setting where the app persists it; no token service.
package com.google.firebase.messaging;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final FirebaseApp firebaseApp;
    public final AutoInit autoInit = new AutoInit();

    private FirebaseMessaging(FirebaseApp app) {
        firebaseApp = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        synchronized (autoInit) {
            autoInit.initialize();
            // With no stored choice this gives true; Firebase also consults the manifest's
            // auto-init meta-data.
            return autoInit.autoInitEnabled == null || autoInit.autoInitEnabled;
        }
    }

    /** There is no messaging service here, so no token. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /**
     * The auto-init setting: {@code autoInitEnabled} is the stored choice (null: none), read on first use;
     * {@code dataCollectionDefaultChangeEventHandler} a change listener in {@code handlers}.
     */
    public final class AutoInit {
        public final Set<EventHandler> handlers = new HashSet<>();
        public EventHandler dataCollectionDefaultChangeEventHandler;
        public Boolean autoInitEnabled;
        private boolean initialized;

        public void initialize() {
            if (!initialized) {
                SharedPreferences prefs = FirebaseMessaging.this.firebaseApp.context.getSharedPreferences("com.google.firebase.messaging", 0);
                if (prefs.contains("auto_init")) {
                    autoInitEnabled = prefs.getBoolean("auto_init", true);
                }
                initialized = true;
            }
        }
    }
}
