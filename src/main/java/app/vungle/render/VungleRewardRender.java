package app.vungle.render;

import android.app.Activity;
import android.content.Context;

import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import addata.AdData;
import executor.TaskExecutor;
import ad.loader.AdListenerHolder;
import logging.Logger;
import manager.AdManager;
import task.RunnableTask;
import util.ActivityUtils;
import vungledata.VungleAdData;

/**
 * Plays a loaded rewarded ad; adObject holds the placement id string.
 */
public final class VungleRewardRender extends RunnableTask {
    public final Context context;
    public final AdData adData;

     public VungleRewardRender(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

     @Override
     public final void play(){
        if(context instanceof Activity) {
            // A finishing Activity ends the task silently, with no show-failed event.
            if(ActivityUtils.isFinishing(context)) {
                return;
            }

            String requestAct = (String) adData.adObject;
            // The listener must implement AdEventListener for the casts below.
            AdListenerHolder.LoadCallback event = ((VungleAdData) adData).listener;
            // Ad not ready: report show failure instead of calling playAd.
            if(Vungle.canPlayAd(requestAct)) {
                Vungle.playAd(requestAct, new AdConfig(), new PlayAdCallback() {
                    public final void onAdClick(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                ((AdListenerHolder.AdEventListener) event).onAdClicked();
                            }
                        }, 0);
                    }

                    public final void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        TaskExecutor.execute(new RewardEndTask(completed, isCTAClicked), 0);
                    }

                    // Event code 6 marks rewarded close, fired on a later executor task.
                    public final void onAdEnd(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                Logger.log("AD.Render.VungleRewardAdRender", "onAdEnd");
                                ((AdListenerHolder.AdEventListener) event).onAdEvent(6);
                            }
                        }, 0);
                    }

                    // Event code 1 grants the reward to the listener.
                    public final void onAdRewarded(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                ((AdListenerHolder.AdEventListener) event).onAdEvent(1);
                            }
                        }, 0);
                    }

                    public final void onAdLeftApplication(String id) {
                        TaskExecutor.execute(new RewardLeftAppTask(), 0);
                    }

                    public final void onAdStart(String id) {
                        TaskExecutor.execute(new RewardStartTask(), 0);
                    }

                    public final void onAdViewed(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                ((AdListenerHolder.AdEventListener) event).onAdImpression();
                            }
                        }, 0);
                    }

                    public final void onError(String id, VungleException cause) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                // Playback errors are reported the same way as not-ready ads.
                                AdManager.instance.dispatcher.onShowFailed(adData.adUnit);
                            }
                        }, 0);
                    }

                    public final void creativeId(String creativeId) {
                        TaskExecutor.execute(new RewardCreativeIdTask(), 0);
                    }
                });
            }else {
                AdManager.instance.dispatcher.onShowFailed(adData.adUnit);
            }
        }
    }
}
