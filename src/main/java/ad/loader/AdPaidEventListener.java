/*
 * Passes each paid event from the ad SDK to the shared RevenueTracker, together with the ad this
 * listener was built for. Both branches of the switch on type make the same call, so type does not
 * change what is tracked.
 */
package ad.loader;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import app.revenue.RevenueTracker;
import ad.model.AdData;

public final class AdPaidEventListener implements OnPaidEventListener {

    public final AdData ad;

    public final int type;

    public AdPaidEventListener(AdData ad, int type) {
        this.type = type;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        switch (type) {
            case 0:
                RevenueTracker.getInstance().trackAdRevenue(ad, adValue);
                break;
            default: {
                RevenueTracker.getInstance().trackAdRevenue(ad, adValue);
                break;
            }
        }
    }
}
