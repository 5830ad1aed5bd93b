package util;

import android.app.Activity;
import android.content.Context;

/** Whether a context can still show UI. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True when the context is no Activity, or the Activity is finishing or destroyed. */
    public static boolean isFinishing(Context context) {
        // The instanceof check comes first so the casts after it cannot fail.
        return !(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
    }
}
