/*
 * Sets up Firebase during app startup through AndroidX Startup. When messaging auto-init is not
 * enabled, it pins that state to an explicit false, both in the stored preference and in memory.
 * It then gives Analytics its context and clock, obtains the remote config singleton, and requests
 * the messaging token, which is logged asynchronously. It returns the default FirebaseApp.
 */
package com.taltero.singleapp.base.initializer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.EventHandler;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics.Clock;

import java.util.Collections;
import java.util.List;

import analytics.Analytics;

import app.remoteconfig.AppRemoteConfig;

import logging.Logger;

/**
 * Runs after TorleDorInitializer, as declared in dependencies().
 */
public class FirebaseInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public final Object create(@NonNull Context context) {
        FirebaseApp.initialize(context);
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            // turn off messaging auto init and persist the setting
            FirebaseMessaging.AutoInit autoInit = FirebaseMessaging.getInstance().autoInit;
            // Holds autoInit's monitor while the handler list, the preference and the flag are
            // changed together.
            synchronized (autoInit) {
                autoInit.initialize();
                EventHandler handler = autoInit.dataCollectionDefaultChangeEventHandler;
                if (handler != null) {
                    // Dropping the data-collection-default change handler stops a later change to
                    // that default from replacing the explicit false set below.
                    autoInit.handlers.remove(handler);
                    autoInit.dataCollectionDefaultChangeEventHandler = null;
                }
                FirebaseApp app = FirebaseMessaging.getInstance().firebaseApp;
                // Fails here if the FirebaseApp has been deleted, before any preference is
                // written.
                app.checkState();
                SharedPreferences.Editor edit = app.context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit();
                edit.putBoolean("auto_init", false);
                // apply() writes asynchronously; the in-memory flag below is set at once, so
                // isAutoInitEnabled reports false without rereading preferences.
                edit.apply();
                autoInit.autoInitEnabled = Boolean.FALSE;
            }
        }

        Clock clock = new Clock();
        // Both static fields are set before the remote config singleton is first obtained below.
        Analytics.context = context;
        Analytics.clock = clock;

        // Called only for its side effect; the returned instance is discarded.
        AppRemoteConfig.getInstance();

        try {
            // Any Throwable from the token request is swallowed so startup continues. The FirebaseApp
            // instance is returned either way.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> Logger.info("FirebaseInitializer", task.isSuccessful() ? "token: " + task.getResult() : "no token: " + task.getException()));
        } catch (Throwable e) {
        }

        return FirebaseApp.getInstance();
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(TorleDorInitializer.class);
    }
}
