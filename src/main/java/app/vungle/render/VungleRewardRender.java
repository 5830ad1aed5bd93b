/*
 * Posted by VungleRewardRenderer, this task plays the rewarded ad whose placement id is the ad's
 * adObject, but only for an Activity that is not finishing; otherwise it returns silently. Every
 * PlayAdCallback event is reposted to TaskExecutor. Clicks, views, rewards and the plain end reach
 * the loader's AdLoadCallback. Start, flagged end, creative id and leaving the app go to separate
 * tasks. A playback error, or a placement the SDK cannot play yet, goes to the cache manager's
 * onShowFailed.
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

public final class VungleRewardRender extends RunnableTask {
    public final Context context;
    public final AdData adData;

     public VungleRewardRender(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

     @Override
     public final void run(){
        if(context instanceof Activity) {
            // Nothing is played or reported for a finishing Activity.
            if(ActivityUtils.isFinishing(context)) {
                return;
            }

            // The cast relies on canRender having required a String adObject.
            String placementId = (String) adData.adObject;
            // The loader's callback for this ad gets the playback events.
            VungleAdLoader.AdLoadCallback listener = ((VungleAdData) adData).listener;
            // When the SDK does not have the placement ready, the failure is reported immediately
            // in the else branch.
            if(Vungle.canPlayAd(placementId)) {
                Vungle.playAd(placementId, new AdConfig(), new PlayAdCallback() {
                    public final void onAdClick(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                listener.onAdClicked();
                            }
                        }, 0);
                    }

                    public final void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        TaskExecutor.post(new RewardEndTask(completed, isCTAClicked), 0);
                    }

                    public final void onAdEnd(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                Logger.log("AD.Render.VungleRewardAdRender", "onAdEnd");
                                // Extra event 6 marks the end on the rewarded path; the
                                // interstitial path uses 9 for the same event.
                                listener.onAdExtraEvent(6);
                            }
                        }, 0);
                    }

                    public final void onAdRewarded(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                // The reward reaches the loader as extra event 1, unlike the
                                // interstitial path, which only logs it.
                                listener.onAdExtraEvent(1);
                            }
                        }, 0);
                    }

                    public final void onAdLeftApplication(String id) {
                        TaskExecutor.post(new RewardLeftAppTask(), 0);
                    }

                    public final void onAdStart(String id) {
                        TaskExecutor.post(new RewardStartTask(), 0);
                    }

                    public final void onAdViewed(String id) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                // Unlike the interstitial path, the impression is forwarded
                                // without a log line.
                                listener.onAdImpression();
                            }
                        }, 0);
                    }

                    public final void onError(String id, VungleException cause) {
                        TaskExecutor.post(new RunnableTask() {
                            @Override
                            public final void run() {
                                // Errors after playAd take the same onShowFailed path as an
                                // unplayable placement.
                                AdManager.instance.cacheManager.onShowFailed(adData.info);
                            }
                        }, 0);
                    }

                    public final void creativeId(String creativeId) {
                        TaskExecutor.post(new RewardCreativeIdTask(), 0);
                    }
                });
            }else {
                AdManager.instance.cacheManager.onShowFailed(adData.info);
            }
        }
    }
}
