// Stand-in for the Pangle SDK (not served here): its start-up; it succeeds when it has an app id.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.text.TextUtils;

public class PAGSdk {
    /** The app's context, which the SDK's views are made with. */
    public static Context context;

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGSdk.context = context.getApplicationContext();
        if (!TextUtils.isEmpty(config.appId)) {
            callback.success();
        } else {
            callback.fail(1, "empty app id");
        }
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
