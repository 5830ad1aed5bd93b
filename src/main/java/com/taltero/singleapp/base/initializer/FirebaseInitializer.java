package com.taltero.singleapp.base.initializer;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.applovin.exoplayer2.a0_2;
import com.google.firebase.messaging.FirebaseMessaging;

import e3.CoreApp;

import eb.Clock;

import java.util.Collections;
import java.util.List;

import l5.Analytics;

import u6.AdConfig2;

import x4.EventCallback;

/**
 * Runs after TorleDorInitializer, as declared in dependencies().
 */
public class FirebaseInitializer implements Initializer {
    @NonNull
    @Override
    public final Object create(@NonNull Context context) {
        CoreApp.initialize(context);
        // This block runs only when auto-init already reports off. It then writes "auto_init" =
        // false so the off setting is kept.
        if (!FirebaseMessaging.getInstance().isAutoInitEnabled()) {
            // turn off messaging auto init and persist the setting
            FirebaseMessaging.a_2 autoInit = FirebaseMessaging.getInstance().g;
            synchronized (autoInit) {
                autoInit.a();
                EventCallback handler = autoInit.c;
                if (handler != null) {
                    autoInit.a.remove(handler);
                    autoInit.c = null;
                }
                CoreApp app = FirebaseMessaging.getInstance().a;
                app.checkState();
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences.Editor edit = app.context.getSharedPreferences("com.google.firebase.messaging", 0).edit();
                edit.putBoolean("auto_init", false);
                edit.apply();
                autoInit.d = Boolean.FALSE;
            }
        }

        Clock clock = new Clock();
        Analytics.context = context;
        Analytics.clock = clock;

        AdConfig2.getInstance();

        try {
            // Any Throwable from the token request is swallowed so startup continues. The CoreApp
            // instance is returned either way.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new a0_2(0));
        } catch (Throwable e) {
        }

        return CoreApp.getInstance();
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.singletonList(TorleDorInitializer.class);
    }
}
