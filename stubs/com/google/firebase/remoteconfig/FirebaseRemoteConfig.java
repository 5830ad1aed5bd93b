// Stand-in for Firebase Remote Config (not served): no config server, so values come from the defaults the app sets
// (its defaults XML resource), as the real one serves them offline.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final ConfigGetParameterHandler configStore = new ConfigGetParameterHandler();
    private final FirebaseApp app;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry>...} XML resource into the defaults. */
    public Task<Void> setDefaultsAsync(int xmlResId) {
        // Parses on the calling thread and returns an already completed task; a parse error comes
        // back as a failed task rather than being thrown.
        try (XmlResourceParser parser = app.context.getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        configStore.fallbackCache.json.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean getBoolean(String key) {
        return configStore.getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return configStore.getValue(key).asLong();
    }

    public String getString(String key) {
        return configStore.getValue(key).asString();
    }
}
