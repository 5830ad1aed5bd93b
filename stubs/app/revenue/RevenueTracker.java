// Temporary stand-in (issue 5) for the app's src/main/java/app/revenue/RevenueTracker.java, only the members ad/loader uses, until issue 6 brings app/revenue into the build: delete this file then.
package app.revenue;

import com.google.android.gms.ads.AdValue;

import ad.model.AdData;

public final class RevenueTracker {
    private static final RevenueTracker instance = new RevenueTracker();

    public static RevenueTracker getInstance() {
        return instance;
    }

    public void trackAdRevenue(AdData adData, AdValue adValue) {
    }
}
