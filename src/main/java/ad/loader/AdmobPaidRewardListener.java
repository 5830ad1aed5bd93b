/*
 * Handles paid and reward events for one ad held in an AdData. Paid events go straight to the
 * revenue tracker along with the holder. Rewards are reported once per ad position through a flag
 * map kept on the AdmobAdLoader singleton, so every listener instance shares those flags.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.revenue.RevenueTracker;
import logging.Logger;
import ad.model.AdData;
import ad.model.AdInfo;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobPaidRewardListener implements OnPaidEventListener, OnUserEarnedRewardListener {

    public final AdData holder;

    public AdmobPaidRewardListener(AdData holder) {
        this.holder = holder;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        RevenueTracker.getInstance().trackAdRevenue(holder, adValue);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        final AdData adHolder = holder;
        AdmobAdLoader loader = AdmobAdLoader.getInstance();
        Map<String, AtomicBoolean> rewardFlags = loader.rewardFlagsHolder.rewardFlags;
        boolean duplicate = false;
        try {
            // Only the first reward per ad position is reported
            String adPos = adHolder.getPid();
            if (!rewardFlags.containsKey(adPos)) {
                rewardFlags.put(adPos, new AtomicBoolean(false));
            }
            // compareAndSet succeeds only for the first reward at a pid. The first call flips
            // false to true and reports; later calls find true and are marked duplicate. If
            // anything above throws, duplicate stays false and the reward is still reported.
            duplicate = !rewardFlags.get(adPos).compareAndSet(false, true);
        } catch (Exception ignore) {
        }
        if(!duplicate) {
            AdInfo info = adHolder.info;
            Logger.info("AD.Loader.AdmobAdLoader", "onUserEarnedReward adPos=[" + adHolder.getPid() + "" + ((info == null) ? "no" : info.unitId) + "|" + adHolder.getSourceName() + "]");
            Map<String, Object> extra = Collections.singletonMap("reward", rewardItem);
            loader.notifyEvent(adHolder, 1, extra);
        }
    }
}
