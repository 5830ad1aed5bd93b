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

    public final FirebaseApp a;
    public final a_2 g = new a_2();

    private FirebaseMessaging(FirebaseApp app) {
        a = app;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(FirebaseApp.getInstance());
        }
        return instance;
    }

    public boolean isAutoInitEnabled() {
        synchronized (g) {
            g.a();
            return g.d == null || g.d;
        }
    }

    /** There is no messaging service here, so no token. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** The auto-init setting: {@code d} is the stored choice (null: none), read on first use; {@code c} a change listener in {@code a}. */
    public final class a_2 {
        public final Set<EventHandler> a = new HashSet<>();
        public EventHandler c;
        public Boolean d;
        private boolean read;

        public void a() {
            if (!read) {
                SharedPreferences prefs = FirebaseMessaging.this.a.context.getSharedPreferences("com.google.firebase.messaging", 0);
                if (prefs.contains("auto_init")) {
                    d = prefs.getBoolean("auto_init", true);
                }
                read = true;
            }
        }
    }
}
