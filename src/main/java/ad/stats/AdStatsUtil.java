package ad.stats;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.model.AdData;
import ad.model.AdInfo;

/** The parameters of the AD_* statistics events. */
public final class AdStatsUtil {
    private AdStatsUtil() {
    }

    public static Map<String, String> buildParams(AdInfo info) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", info.pid);
        // A placement (group) has no single source or format, so its events carry only the pid.
        if (!info.group) {
            params.put("source", info.network + ":" + info.unitId);
            params.put("format", String.valueOf(info.format));
        }
        return params;
    }

    /** A load time in a bucket, so events group by it. */
    public static String formatTime(long ms) {
        // Inclusive upper bounds: 500 gives "<=500ms", 501 gives "<=1000ms", 10001 gives
        // ">10000ms".
        long[] bounds = {500, 1000, 2000, 3000, 5000, 10000};
        for (long bound : bounds) {
            if (ms <= bound) {
                return "<=" + bound + "ms";
            }
        }
        return ">10000ms";
    }

    /** Counts the shows of each placement, in the "ad_stats" preferences. */
    public static void recordShow(Context context, AdData ad) {
        // A null pid counts under "show_null".
        String key = "show_" + ad.getPid();
        android.content.SharedPreferences prefs = context.getSharedPreferences("ad_stats", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
