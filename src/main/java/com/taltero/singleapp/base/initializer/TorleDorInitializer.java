/*
 * Runs first at app startup to configure logging and the shared flag and cache store. It sets the
 * Logger prefix, printer, local day start and debug flag, then picks a push id from PushState. It
 * installs a new FeatureFlags singleton backed by a CacheHolder whose storage uses the LC_t_
 * prefix and that push id. Finally it sets the log level from super test mode.
 */
package com.taltero.singleapp.base.initializer;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import app.cache.CacheHolder;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import logging.Logger;

import app.flags.FeatureFlags;

import app.cache.CacheStorage;

import app.remoteconfig.ConfigReader;

import app.cache.CacheOptions;

import push.PushState;

public class TorleDorInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public final Object create(@NonNull Context context) {
        Logger.prefix = "PSM.";
        Logger.printer = new Logger.Printer();
        Date startTime = new Date();
        long startMillis = System.currentTimeMillis();
        // start of the current day in milliseconds
        Logger.dayStartMillis = startMillis - startMillis % 1000 - ((((long) startTime.getHours()) * 60 + startTime.getMinutes()) * 60 + startTime.getSeconds()) * 1000;
        try {
            // The condition is constant false, so debug is always set true and the catch branch
            // never runs.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            Logger.debug = true;
        } catch (ClassNotFoundException ignore) {
            Logger.debug = false;
        }
        if (Logger.debug) {
            Logger.level = Log.VERBOSE;
        }
        Logger.println(null, Log.INFO, "", "Logger Started, DebugVersion = " + Logger.debug);

        Logger.appTag = "TorleDor";
        CacheHolder cacheHolder = new CacheHolder(context);
        // Stays empty when push is disabled; otherwise it is fcm or lb depending on whether FCM is
        // enabled.
        String pushId = "";
        PushState.init(context);
        if (!PushState.disabled.get()) {
            PushState.init(context);
            if (PushState.fcmEnabled.get()) {
                pushId = "fcm";
            } else {
                pushId = "lb";
            }
        }
        FeatureFlags flags = new FeatureFlags();
        // Assigned before FeatureFlags.instance.store is read below, so holder is the same object
        // as cacheHolder.
        FeatureFlags.instance = flags;
        flags.store = cacheHolder;
        CacheOptions options = new CacheOptions(2);
        options.prefix = "LC_t_";
        options.pushId = pushId;
        CacheHolder holder = FeatureFlags.instance.store;
        // The storage gets the options directly at construction; the holder's own options field is
        // assigned just after.
        holder.storage = new CacheStorage((Context) holder.context, options);
        holder.options = options;
        // Overrides the level set earlier, so the final level depends only on super test mode:
        // VERBOSE or ERROR.
        if (ConfigReader.INSTANCE.isSuperTestMode()) {
            Logger.level = Log.VERBOSE;
        } else {
            Logger.level = Log.ERROR;
        }
        Log.d("Initializer.TorleDor", "create: TorleDorInitializer");
        // Returns the flags object created above, since it was installed as the singleton.
        return FeatureFlags.getInstance();
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // Nothing has to run before this initializer, and FirebaseInitializer depends on it, so
        // Logger and FeatureFlags are ready before Firebase setup starts.
        return Collections.emptyList();
    }
}
