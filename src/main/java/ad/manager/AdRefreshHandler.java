/*
 * Handler on the given Looper that drives periodic refresh. Each message carrying an AdInfo starts
 * a non-preload async load, then reschedules through manager.autoRefresh using the ad's "interval"
 * extra. Messages carrying anything else are ignored.
 */
package ad.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import ad.model.AdInfo;
import logging.Logger;

public final class AdRefreshHandler extends Handler {
    public final AdManager manager;

    public AdRefreshHandler(AdManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        Object obj = msg.obj;
        if (!(obj instanceof AdInfo)) {
            return;
        }
        AdInfo ad = (AdInfo) obj;
        Logger.debug("AD.AdManager", "auto refresh [" + ad.pid + "] doing...");
        manager.loadAdAsync(ad, false, null);
        // next
        long intervalMillis = Checks.contentLongValue(ad.extras, "interval", 0L);
        // A missing or zero interval ends the cycle. Otherwise, for example, 30000 is passed to
        // autoRefresh as both arguments.
        if (intervalMillis > 0L) {
            manager.autoRefresh(ad, intervalMillis, intervalMillis);
        }
    }
}
