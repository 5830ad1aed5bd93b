package com.taltero.singleapp.base.flash;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.google.android.gms.ads.FullScreenAd;

import ad.manager.AdManager;
import ad.model.AdData;
import ad.model.AdInfo;
import ads.render.AdDisplayHelper;

/**
 * Shows a splash ad on the main thread: kind 0 the fn1 app-open ad, whose show events the splash
 * takes itself; kind 2 the csi1 interstitial, whose close reaches the splash's event listener.
 */
public final class CacheShowTask implements Runnable {
    public final FlashAdHelper helper;
    public final AdData ad;
    public final AdInfo info;
    public final int kind;

    public CacheShowTask(FlashAdHelper helper, AdData ad, AdInfo info, int kind) {
        this.helper = helper;
        this.ad = ad;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The task runs later on the main thread, and the splash may have finished by then. In
        // that case the ad is neither kept nor shown.
        if (helper.activity.isFinishing()) {
            return;
        }
        helper.ad = ad;
        if (kind == 0 && ad.adObject instanceof FullScreenAd) {
            ((FullScreenAd) ad.adObject).setFullScreenContentCallback(helper.new AdCallback(ad));
        } else if (kind == 0 && ad.adObject instanceof PAGAppOpenAd) {
            ((PAGAppOpenAd) ad.adObject).setAdInteractionListener(helper.new AdCallback(ad));
        } else {
            // Kind 2, and a kind-0 object of any other type, are heard through the ad manager
            // instead.
            AdManager.instance.addListener(info, helper.adEventListener);
        }
        // The callbacks are attached before rendering so no show event is missed.
        AdDisplayHelper.renderInActivity(helper.activity, ad, info.pid);
    }
}
