// Stand-in for Firebase Remote Config's config container (not served): one set of values as JSON.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class ConfigContainer {
    public final JSONObject json = new JSONObject();
}
