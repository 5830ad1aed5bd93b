package app.util;

import java.util.Map;

import analytics.Analytics;

import app.AppContext;
import app.adconfig.AdConfig2;
import app.remoteconfig.ConfigReader;

/** The ad placements' helpers: their refresh settings and the app's segmented events ("Main", "Open" = Main_Open). */
public final class AdPlacementUtil {
    private AdPlacementUtil() {
    }

    /** The auto-refresh interval of a placement, in ms (remote config "KEY_refresh_interval"; 0: no refresh). */
    public static long refreshInterval(String key) {
        return ConfigReader.getLong(AdConfig2.getInstance().remoteConfig, key + "_refresh_interval");
    }

    public static void logEvent(String... parts) {
        Analytics.event(AppContext.appContext, parts);
    }

    public static void logEventWithParams(String category, Map<String, String> params, String... parts) {
        Analytics.eventWithParams(AppContext.appContext, category, params, parts);
    }
}
