/*
 * Turns each paid ad event into analytics events and keeps two running revenue totals in
 * SharedPreferences. trackAdRevenue first logs an impression event carrying value, precision,
 * network, format, placement, ad unit and country. It then updates a per-day total tied to a
 * stored date, firing one LTV event for each remote-config threshold that the update crosses.
 * Last, it adds the value to a separate cumulative total, which is logged and reset once it
 * reaches a target taken from remote config or a per-country table.
 */
package app.revenue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import app.remoteconfig.AppRemoteConfig;

import app.remoteconfig.ConfigReader;
import ad.model.AdFormats;

import ad.model.AdData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.AppContext;

public final class RevenueTracker {
    public volatile static RevenueTracker instance;
    public final SharedPreferences prefs;
    /**
     * Double-checked locking; the volatile field stops another thread from seeing a partly built
     * instance.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            synchronized (RevenueTracker.class) {
                if (instance == null) {
                    instance = new RevenueTracker();
                }
            }
        }
        return instance;
    }

    public RevenueTracker() {
        // AppContext.appContext must be set before the first getInstance call; every counter below
        // lives in this preferences file.
        this.prefs = AppContext.appContext.getSharedPreferences("taichi", Context.MODE_PRIVATE);
    }

    public final void trackAdRevenue(AdData adData, AdValue adValue) {
        Bundle bundle = new Bundle();
        // Micros become currency units, so 1,500,000 micros is logged as 1.5.
        bundle.putDouble(
                FirebaseAnalytics.Param.VALUE,
                adValue.getValueMicros() / 1000000.0d
        );

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

        String precisionType;
        // Precision codes other than 1, 2 and 3 are logged as UNKNOWN.
        switch (adValue.getPrecisionType()) {
            case 1:
                precisionType = "ESTIMATED";
                break;
            case 2:
                precisionType = "PUBLISHER_PROVIDED";
                break;
            case 3:
                precisionType = "PRECISE";
                break;
            default:
                precisionType = "UNKNOWN";
        }

        bundle.putString("precisionType", precisionType);

        // Stays null for any ad object outside the five listed types, which leaves ad_network as
        // UNKNOWN.
        ResponseInfo responseInfo = null;

        if (adData.adObject instanceof AdView) {
            responseInfo = ((AdView) adData.adObject).getResponseInfo();
        } else if (adData.adObject instanceof NativeAd) {
            responseInfo = ((NativeAd) adData.adObject).getResponseInfo();
        } else if (adData.adObject instanceof com.google.android.gms.ads.interstitial.InterstitialAd) {
            responseInfo = ((com.google.android.gms.ads.interstitial.InterstitialAd) adData.adObject).getResponseInfo();
        } else if (adData.adObject instanceof com.google.android.gms.ads.rewarded.RewardedAd) {
            responseInfo = ((RewardedAd) adData.adObject).getResponseInfo();
        } else if (adData.adObject instanceof com.google.android.gms.ads.appopen.AppOpenAd) {
            responseInfo = ((AppOpenAd) adData.adObject).getResponseInfo();
        }

        String mediationAdapterClassName = "UNKNOWN";

        if (responseInfo != null && responseInfo.getMediationAdapterClassName() != null) {
            // Keeps only the last dot-separated segment, so a.b.SomeAdapter becomes SomeAdapter; a
            // name with no dot is kept whole.
            String[] parts = responseInfo.getMediationAdapterClassName().split("\\.");
            mediationAdapterClassName = parts[parts.length - 1];
        }

        bundle.putString("ad_network", mediationAdapterClassName);


        String adFormat = "UNKNOWN";
        int key = AdFormats.loaderType(adData.info.format);
        // Only loader types 0, 1, 2, 3 and 5 get a name; any other value keeps UNKNOWN.
        switch (key) {
            case 0:
                adFormat = "banner";
                break;
            case 1:
                adFormat = "interstitial";
                break;
            case 3:
                adFormat = "reward";
                break;
            case 2:
                adFormat = "native";
                break;
            case 5:
                adFormat = "open";
                break;
        }
        bundle.putString(FirebaseAnalytics.Param.AD_FORMAT, adFormat);

        bundle.putString("placement", adData.info.pid);
        bundle.putString("adunit", adData.info.unitId);
        bundle.putString("country", Locale.getDefault().getCountry());


        bundle.putString("app", "SingleApp");

        //单体应用收益事件
        try {
            // A logging failure is swallowed so the daily and cumulative totals below are still
            // updated.
            FirebaseAnalytics.getInstance(AppContext.appContext).logEvent("Taichi_Impression_Revenue", bundle);
        } catch (Exception ignoredException) {
        }
        //与上次记录相差的天数
        long dayDiff = 0L;
        // Defaults to 0 on the first call, which formats as the epoch date, so the gap is many
        // days and the call takes the accumulate branch.
        long previousDate = prefs.getLong("previousDate", 0L);
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            // Formatting and then parsing with a date-only pattern drops the time of day, so both
            // dates fall at midnight in the default time zone and their difference counts whole
            // days.
            Date startDate = formatter.parse(formatter.format(new Date()));

            String endValue = formatter.format(previousDate);
            Date endDate = formatter.parse(endValue);
            long difference = startDate.getTime() - endDate.getTime();
            // A stored date later than today leaves dayDiff at 0, the same as a same-day call.
            if (difference > 0) {
                dayDiff = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            }
        } catch (Exception ignoredException) {

        }

        //相差1天时清零当天收益缓存，否则累加
        if (dayDiff != 0 && dayDiff < 2) {
            // This path resets the daily total without adding this event's value, and starts the
            // new day.
            prefs.edit().putFloat("tCPAOnedayAdRevenueCache", 0f).putLong("previousDate", (new Date()).getTime()).apply();
        } else {
            // Reached when dayDiff is 0 or at least 2; both cases add this event's value to the
            // stored daily total.
            double revenue = adValue.getValueMicros() / 1000000.0d;
            double cache = prefs.getFloat("tCPAOnedayAdRevenueCache", 0f);

            // The sum is narrowed to float because it is stored as a float, and the crossing test
            // below compares against this narrowed value.
            float totalValue = (float) (revenue + cache);

            //当天ADRevenue
            prefs.edit().putFloat("tCPAOnedayAdRevenueCache", totalValue).apply();

            LtvThresholds ltvThresholds;
            try {
                // Any exception while reading or parsing the remote value falls back to the
                // built-in JSON below.
                String thresholds = ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "ad_ltv_threshold");
                ltvThresholds = new Gson().fromJson(thresholds, LtvThresholds.class);
            } catch (Exception ignoredException) {
                ltvThresholds = new Gson().fromJson("{\"top50Threshold\":0.1,\"top40Threshold\":0.2,\"top30Threshold\":0.5,\"top20Threshold\":0.6,\"top10Threshold\":0.8}", LtvThresholds.class);

            }
            // Order matters: index i selects the level name in the switch, from Top50 at index 0
            // to Top10 at index 4.
            double[] thresholdArray = {ltvThresholds.top50Threshold, ltvThresholds.top40Threshold,
                    ltvThresholds.top30Threshold, ltvThresholds.top20Threshold, ltvThresholds.top10Threshold};

            //漏斗
            for (int i = 0; i < thresholdArray.length; i++) {
                // Fires only for thresholds that this one event crossed, with the old total below
                // and the new total at or above; for example, going from 0.15 to 0.55 fires every
                // threshold in (0.15, 0.55] once, and later events that day skip them.
                if (cache < thresholdArray[i] && totalValue >= thresholdArray[i]) {
                    String ltvLevel;
                    switch (i) {
                        case 0:
                            ltvLevel = "50";
                            break;
                        case 1:
                            ltvLevel = "40";
                            break;
                        case 2:
                            ltvLevel = "30";
                            break;
                        case 3:
                            ltvLevel = "20";
                            break;
                        case 4:
                            ltvLevel = "10";
                            break;
                        default:
                            ltvLevel = "10";
                            break;
                    }
                    String eventName = "LTV_OneDay_Top" + ltvLevel;
                    Bundle ltvBundle = new Bundle();
                    // The logged value is the threshold that was crossed, not the running total.
                    ltvBundle.putDouble(FirebaseAnalytics.Param.VALUE, thresholdArray[i]);
                    ltvBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                    try {
                        FirebaseAnalytics.getInstance(AppContext.appContext).logEvent("Taichi_" + eventName, ltvBundle);
                    } catch (Exception ignoredException) {
                    }
                }
            }
            //保存date
            prefs.edit().putLong("previousDate", (new Date()).getTime()).apply();
        }
        //Total_revenue_value

        double eventValue = adValue.getValueMicros() / 1000000.0d;
        // TroasCache keeps accumulating across days, separate from the daily total, and resets
        // only when its event is logged.
        float troasTotal = (float) (eventValue + prefs.getFloat("TroasCache", 0f));
        double troasTotalValue = troasTotal;


        // Rebuilt on every call and consulted only when the remote value is 0 or reading it
        // throws.
        Map<String, Double> troasByCountry = new HashMap<String, Double>() {
            {
                put("BR", 0.02d);
                put("TW", 0.04d);
                put("DE", 0.02d);
                put("JP", 0.03d);
                put("HK", 0.03d);
                put("KR", 0.04d);
                put("IT", 0.02d);
                put("ES", 0.02d);
                put("SA", 0.03d);
                put("US", 0.05d);
                put("TH", 0.02d);
                put("MX", 0.015d);
                put("ID", 0.02d);
                put("CN", 0.9d);
            }
        };
        //TROAS
        double troasTarget = 0d;
        try {
            troasTarget = ConfigReader.getTaichi30Value(AppRemoteConfig.getInstance().remoteConfig);
        } catch (Exception ignoredException) {

        }
        // The target comes from remote config first, then from the entry for the device's country,
        // and falls back to 0.02 when both give 0.
        if (troasTarget == 0) {
            String country = Locale.getDefault().getCountry();
            if (troasByCountry.containsKey(country)) {
                troasTarget = troasByCountry.get(country);
            }
        }
        double troas = troasTarget == 0 ? 0.02 : troasTarget;
        // With a target of 0.04, a stored 0.03 and an event of 0.015, the total is 0.045, so it is
        // logged and the cache resets to 0; an event of 0.005 would store 0.035 instead.
        if (troasTotalValue >= troas) {
            Bundle troasBundle = new Bundle();
            troasBundle.putDouble(FirebaseAnalytics.Param.VALUE, troasTotalValue);
            troasBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");

            try {
                FirebaseAnalytics.getInstance(AppContext.appContext).logEvent("Taichi_Total_Revenue_001", troasBundle);
            } catch (Exception ignoredException) {

            }
            prefs.edit().putFloat("TroasCache", 0f).apply();
        } else {
            //数据缓存
            prefs.edit().putFloat("TroasCache", troasTotal).apply();
        }
    }
}
