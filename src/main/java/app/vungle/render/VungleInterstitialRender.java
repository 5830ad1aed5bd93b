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
 * Plays a loaded interstitial; adObject holds the placement id string.
 */
public final class VungleInterstitialRender extends RunnableTask {
    public final Context context;
    public final AdData adData;

    public VungleInterstitialRender(Context context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final void play() {
        // Does nothing without a live Activity, and no show-failed event is sent in that case.
        if(context instanceof Activity && !ActivityUtils.isFinishing(context)) {
            String requestAct = (String) adData.adObject;

            // The listener is cast to AdEventListener in the callbacks, so it must implement that
            // interface.
            AdListenerHolder.LoadCallback event = ((VungleAdData) adData).listener;
            // Ad not ready: report show failure instead of calling playAd.
            if(Vungle.canPlayAd(requestAct)) {
                Vungle.playAd(requestAct, new AdConfig(), new PlayAdCallback() {
                    @Override
                    public final void onAdStart(String id) {
                        // Every callback is re-posted through TaskExecutor with delay 0 rather
                        // than run on the SDK's calling thread.
                        TaskExecutor.execute(new InterstitialStartTask(), 0);
                    }

                    @Override
                    public final void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                        TaskExecutor.execute(new InterstitialEndTask(completed, isCTAClicked), 0);
                    }

                    @Override
                    public final void onAdEnd(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                Logger.log("AD.Render.VungleInterstitialAdRender", "onAdEnd");
                                ((AdListenerHolder.AdEventListener) event).onAdEvent(9);
                            }
                        }, 0);
                    }

                    @Override
                    public final void onAdClick(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                ((AdListenerHolder.AdEventListener) event).onAdClicked();
                            }
                        }, 0);
                    }

                    @Override
                    public final void onAdRewarded(String id) {
                        TaskExecutor.execute(new InterstitialRewardTask(), 0);
                    }

                    @Override
                    public final void onAdLeftApplication(String id) {
                        TaskExecutor.execute(new InterstitialLeftAppTask(), 0);
                    }

                    @Override
                    public final void onAdViewed(String id) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                Logger.log("AD.Render.VungleInterstitialAdRender", "onAdViewed");
                                ((AdListenerHolder.AdEventListener) event).onAdImpression();
                            }
                        }, 0);
                    }

                    @Override
                    public final void onError(String id, VungleException vungleException) {
                        TaskExecutor.execute(new RunnableTask() {
                            @Override
                            public final void play() {
                                // Playback errors are reported the same way as not-ready ads.
                                AdManager.instance.dispatcher.onShowFailed(adData.adUnit);
                            }
                        }, 0);
                    }

                    @Override
                    public final void creativeId(String creativeId) {
                        TaskExecutor.execute(new InterstitialCreativeIdTask(), 0);
                    }
                });
            } else {
                AdManager.instance.dispatcher.onShowFailed(adData.adUnit);
            }
        }
    }
}
