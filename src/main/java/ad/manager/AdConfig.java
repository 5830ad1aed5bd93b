package ad.manager;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.remoteconfig.AppRemoteConfig;
import app.remoteconfig.ConfigReader;
import app.torledor.DefaultConfig;
import logging.Logger;

/** The ad settings of the common config ("ad_common_conf" in the remote config). */
final class AdConfig {
    private AdConfig() {
    }

    /**
     * Never returns null: if reading or parsing the remote value throws, it uses the bundled
     * default, and an empty object if that fails too.
     */
    static JSONObject commonConf() {
        try {
            return new JSONObject(ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_common_conf"));
        } catch (Exception e) {
            Logger.log(e, Log.ERROR, "AD.AdConfig", "commonConf");
            try {
                return new JSONObject(DefaultConfig.defaultAdCommonConf);
            } catch (Exception ignored) {
                return new JSONObject();
            }
        }
    }

    /** How long a cached ad stays usable, in ms; 0 or less: always. */
    static long getCachePeriodTime() {
        // An absent key gives one hour (3,600,000 ms).
        return commonConf().optLong("cache_time", 3600000L);
    }

    /** Placements that report a cached ad before loading a fresh one. */
    static List<String> getPriorityDisplayPids() {
        List<String> pids = new ArrayList<>();
        JSONArray array = commonConf().optJSONArray("priority_display_pids");
        // The null check in the loop condition makes a missing array give an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            pids.add(array.optString(i));
        }
        return pids;
    }

    /** Whether a load reports a cached ad at once. */
    static boolean isAutoReplace() {
        return commonConf().optBoolean("auto_replace", false);
    }
}
