// Stand-in for the IronSource SDK (not served here): the device data it reports.
package com.ironsource.sdk.service;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceData {
    public static JSONObject collect(Context context) throws JSONException {
        return new JSONObject().put("package", context.getPackageName()).put("sdk", Build.VERSION.SDK_INT);
    }
}
