// Stand-in for Firebase Remote Config's value lookup (not served): fetched values first, then the defaults.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ConfigGetParameterHandler {
    /** Fetched and activated values (none here: there is no config server). */
    public final ConfigContainer primaryCache = new ConfigContainer();
    /** The defaults the app sets. */
    public final ConfigContainer fallbackCache = new ConfigContainer();

    /** The stand-in keeps each cache as its container. */
    public static ConfigContainer getContainer(ConfigContainer cache) {
        return cache;
    }

    public static Collection<String> getKeys(ConfigContainer cache) {
        Collection<String> keys = new ArrayList<>();
        for (Iterator<String> it = cache.json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    public static String getString(ConfigContainer cache, String key) {
        return cache.json.has(key) ? cache.json.optString(key) : null;
    }

    public static void reportMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }

    /** Tells listeners a fetched value was read: the stand-in has none. */
    public void onValueRead(ConfigContainer container, String key) {
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        String value = getString(primaryCache, key);
        if (value != null) {
            onValueRead(primaryCache, key);
            return new FirebaseRemoteConfigValueImpl(value, 2);
        }
        value = getString(fallbackCache, key);
        if (value != null) {
            return new FirebaseRemoteConfigValueImpl(value, 1);
        }
        reportMissing(key, "FirebaseRemoteConfigValue");
        return new FirebaseRemoteConfigValueImpl("", 0);
    }
}
