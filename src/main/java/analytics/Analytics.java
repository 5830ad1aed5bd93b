/*
 * Builds Firebase Analytics events. logEvent copies each parameter into a Bundle as a string and
 * logs it under the name. event joins its parts with '_' and sends no parameters. eventWithParams
 * puts the category in front. For example, eventWithParams(ctx, "Settings", params, "Feedback",
 * "Click") logs "Settings_Feedback_Click". With no parts, eventWithParams logs "Settings_", with a
 * trailing underscore.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.Map;

/** The app's analytics events, sent to Firebase Analytics; a name made of parts joins them with '_' ("Flash_Ad_Next"). */
public final class Analytics {
    public static Context context;
    public static Clock clock;

    private Analytics() {
    }

    public static void logEvent(Context context, String name, Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> param : params.entrySet()) {
            bundle.putString(param.getKey(), param.getValue());
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }

    public static void event(Context context, String... parts) {
        logEvent(context, TextUtils.join("_", parts), Collections.emptyMap());
    }

    public static void eventWithParams(Context context, String category, Map<String, String> params, String... parts) {
        logEvent(context, category + "_" + TextUtils.join("_", parts), params);
    }
}
