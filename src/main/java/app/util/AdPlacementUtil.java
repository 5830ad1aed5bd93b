package app.util;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

import ad.max.AdRequest;
import ad.model.AdInfo;
import ad.vungle.VungleRequest;
import admob.AdmobAdInfo;
import analytics.Analytics;

import app.AppContext;
import app.remoteconfig.AppRemoteConfig;
import app.remoteconfig.ConfigReader;
import logging.Logger;
import mintegral.MintegralAdInfo;
import pangle.AdRequestConfig;

/** The ad placements' helpers: their refresh settings and the app's segmented events ("Main", "Open" = Main_Open). */
public final class AdPlacementUtil {
    private AdPlacementUtil() {
    }

    /** The auto-refresh interval of a placement, in ms (remote config "KEY_refresh_interval"; 0: no refresh). */
    public static long refreshInterval(String key) {
        // For example, key "fn1" reads the config value "fn1_refresh_interval".
        return ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, key + "_refresh_interval");
    }

    public static void logEvent(String... parts) {
        Analytics.event(AppContext.appContext, parts);
    }

    public static void logEventWithParams(String category, Map<String, String> params, String... parts) {
        Analytics.eventWithParams(AppContext.appContext, category, params, parts);
    }

    /**
     * A placement (a group of one source) as the remote config "ad_placements" sets it:
     * {"fn1":{"network":"ADMOB","format":6,"unit":"..."}, ...}; a placement it does not set is disabled.
     */
    public static AdInfo getAdInfo(String key) {
        AdInfo info = AdInfo.create(key, key);
        info.autoLoad = true;
        try {
            // Any failure disables the placement instead of throwing: missing or malformed JSON,
            // an absent key, a missing field or an unknown network name.
            JSONObject conf = new JSONObject(ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_placements")).getJSONObject(key);
            AdInfo.Network network = AdInfo.Network.valueOf(conf.getString("network"));
            // Any network other than the four named falls through to Mintegral.
            AdInfo source = network == AdInfo.Network.ADMOB ? new AdmobAdInfo()
                    : network == AdInfo.Network.PANGLE ? new AdRequestConfig()
                    : network == AdInfo.Network.MAX ? new AdRequest()
                    : network == AdInfo.Network.VUNGLE ? new VungleRequest() : new MintegralAdInfo();
            source.pid = key;
            source.title = key;
            source.network = network;
            source.unitId = conf.getString("unit");
            source.format = conf.getInt("format");
            // Size is optional and reads as 0 when absent; unit and format are required.
            source.size = conf.optInt("size");
            // The group takes its format and wait time from its single source.
            info.format = source.format;
            info.waitTime = source.getTimeout();
            info.children.add(source);
        } catch (Exception e) {
            Logger.log(e, Log.WARN, "AD.AdPlacement", "no placement " + key);
            info.enabled = false;
        }
        return info;
    }

    /** How the ad SDKs mediate (remote config "ad_mediation"): 1 AdMob, 2 MAX, else each network on its own. */
    public static int getMediation() {
        return (int) ConfigReader.getLong(AppRemoteConfig.getInstance().remoteConfig, "ad_mediation");
    }
}
