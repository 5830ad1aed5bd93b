/*
 * Feeds two paid events for the gcr1 placement's first child into RevenueTracker. It then reads
 * back both the analytics events logged and the one-day revenue total kept in the tracker's prefs.
 */
package app.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.google.android.gms.ads.AdValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import ad.model.AdData;
import app.util.AdPlacementUtil;

@RunWith(RobolectricTestRunner.class)
public class RevenueTrackerTest {
    private static List<String> events() {
        // Each log message is split on spaces, and its second word is taken as the event name.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg.split(" ")[1]).collect(Collectors.toList());
    }

    @Test
    public void paidEventsLogRevenueFunnelAndTroasAndTheDayTotalStartsAgainNextDay() {
        AdData ad = new AdData();
        ad.info = AdPlacementUtil.getAdInfo("gcr1").children.get(0);
        RevenueTracker tracker = RevenueTracker.getInstance();
        SharedPreferences prefs = tracker.prefs;
        // A previousDate of now puts the first event on the same day.
        prefs.edit().putLong("previousDate", System.currentTimeMillis()).apply();

        tracker.trackAdRevenue(ad, new AdValue(3, 150000L));
        assertEquals(List.of("Taichi_Impression_Revenue", "Taichi_LTV_OneDay_Top50", "Taichi_Total_Revenue_001"), events());
        // 150000 micros is 0.15, which becomes the day total.
        assertEquals(0.15f, prefs.getFloat("tCPAOnedayAdRevenueCache", 0f), 1e-6);

        // A previousDate one day (86,400,000 ms) back makes the next event start a new day. The
        // total reads 0 rather than 0.01, and previousDate moves to now.
        prefs.edit().putLong("previousDate", System.currentTimeMillis() - 86400000L).apply();
        tracker.trackAdRevenue(ad, new AdValue(3, 10000L));
        assertEquals(0f, prefs.getFloat("tCPAOnedayAdRevenueCache", -1f), 1e-6);
        assertTrue(System.currentTimeMillis() - prefs.getLong("previousDate", 0L) < 60000L);
    }
}
