// Stand-in for the IronSource SDK (not served here): receives the device data.
package com.ironsource.sdk.service;

import org.json.JSONObject;

public interface DeviceDataListener {
    void onDeviceData(JSONObject data);
}
