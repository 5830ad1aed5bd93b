package com.taltero.singleapp.base.flash;

import ad.error.AdError;
import ad.listener.AdListener;
import ad.manager.AdManager;
import ad.model.AdData;
import ad.model.AdInfo;
import executor.TaskExecutor;

/** The fn1 splash load, heard once (the listener removes itself on the first outcome): a loaded ad is shown; without one the splash tries the csi1 interstitial. */
public final class LoadCallback implements AdListener {
    public final FlashAdHelper helper;

    public LoadCallback(FlashAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAdLoaded(AdInfo info, AdData ad, boolean preload) {
        // The listener is removed before acting, so a later outcome is not handled twice.
        AdManager.instance.removeListener(this);
        // Showing happens on the main thread, where CacheShowTask checks that the activity is
        // still alive.
        TaskExecutor.post(new CacheShowTask(helper, ad, info, 0), 0L);
    }

    @Override
    public void onAdLoadFailed(AdInfo info, boolean preload, AdError error) {
        AdManager.instance.removeListener(this);
        // With no app-open ad, the helper loads the fallback.
        helper.loadAd();
    }
}
