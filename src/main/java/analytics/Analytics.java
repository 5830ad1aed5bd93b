package analytics;

import android.content.Context;

import java.util.Map;

import logging.Logger;

/** App events with their parameters. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(Context context, String name, Map<String, String> params) {
        Logger.info("Analytics", name + " " + params);
    }
}
