/*
 * Posted by VungleInterstitialRenderer, this task plays the interstitial whose placement id is the
 * ad's adObject, but only for an Activity that is not finishing; otherwise it returns without
 * reporting anything. Each PlayAdCallback event is reposted to TaskExecutor instead of being
 * handled inside the callback. Start, flagged end, reward, leaving the app and creative id are
 * only logged. Click, view and the plain end reach the loader's AdLoadCallback. An error, or a
 * placement the SDK cannot play yet, goes to the cache manager's onShowFailed with the ad's info.
 */
package app.vungle.render;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ad.model.AdData;
import executor.TaskExecutor;
import ad.loader.VungleAdLoader;
import logging.Logger;
import ad.manager.AdManager;
import task.RunnableTask;
import util.ActivityUtils;
import ad.vungle.VungleAdData;

public final class VungleInterstitialRender extends RunnableTask {
    public final Context context;
    public final AdData adData;

    public VungleInterstitialRender(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final void run() {
        if(context instanceof Activity && !ActivityUtils.isFinishing(context)) {
            // The cast relies on canRender having checked that adObject is a String placement id.
            String placementId = (String) adData.adObject;

            // The loader's callback for this ad gets the playback events.
            VungleAdLoader.AdLoadCallback listener = ((VungleAdData) adData).listener;
            // Playback is attempted only when the SDK reports the placement ready; otherwise the
            // failure is reported at once in the else branch.
            if(Vungle.canPlayAd(placementId)) {
                Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
                    @Override
                    public final void onAdStart(String id) {
                        TaskExecutor.post(new InterstitialStartTask(), 0);
                    }

                    @Override
                    public final void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        TaskExecutor.post(new InterstitialEndTask(completed, isCTAClicked), 0);
                    }

                    @Override
                    public final void onAdEnd(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                Logger.log("AD.Render.VungleInterstitialAdRender", "onAdEnd");
                                // Extra event 9 is what the interstitial path sends on end; the
                                // rewarded path sends 6 instead.
                                listener.onAdExtraEvent(9);
                            }
                        }, 0);
                    }

                    @Override
                    public final void onAdClick(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                listener.onAdClicked();
                            }
                        }, 0);
                    }

                    @Override
                    public final void onAdRewarded(String id) {
                        TaskExecutor.post(new InterstitialRewardTask(), 0);
                    }

                    @Override
                    public final void onAdLeftApplication(String id) {
                        TaskExecutor.post(new InterstitialLeftAppTask(), 0);
                    }

                    @Override
                    public final void onAdViewed(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                Logger.log("AD.Render.VungleInterstitialAdRender", "onAdViewed");
                                // The SDK's viewed event is forwarded as the impression.
                                listener.onAdImpression();
                            }
                        }, 0);
                    }

                    @Override
                    public final void onError(String id, VungleException vungleException) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                // Playback errors take the same failure path as an unplayable
                                // placement, keyed by the ad's info.
                                AdManager.instance.cacheManager.onShowFailed(adData.info);
                            }
                        }, 0);
                    }

                    @Override
                    public final void creativeId(String creativeId) {
                        TaskExecutor.post(new InterstitialCreativeIdTask(), 0);
                    }
                });
            } else {
                AdManager.instance.cacheManager.onShowFailed(adData.info);
            }
        }
    }
}
