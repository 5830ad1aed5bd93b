/*
 * Finishes an AdMob rewarded load when run, reaching the listener and the ad holder through the
 * load listener's outer object. It sets a full-screen callback whose events are reposted to
 * TaskExecutor with zero delay. Dismissal, impression and click reach the listener, while show and
 * show-failure post tasks that do nothing. The paid listener is built from the holder, the ad is
 * stored in the holder, and onAdLoaded comes last.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import executor.TaskExecutor;
import task.RunnableTask;

public final class AdmobRewardedReadyTask extends RunnableTask {

    public final  AdmobRewardedLoadListener loader;
    public final  RewardedAd rewardedAd;

    public AdmobRewardedReadyTask(AdmobRewardedLoadListener loader, RewardedAd rewardedAd) {
        this.loader = loader;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void run() {
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                TaskExecutor.post(new RunnableTask(){
                    @Override
                    public void run() {
                        loader.outer.listener.onAdClosed();
                    }
                }, 0);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                TaskExecutor.post(new AdmobRewardedFailTask(), 0);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                TaskExecutor.post(new AdmobRewardedShowTask(), 0);
            }

            @Override
            public void onAdImpression() {
                TaskExecutor.post(new RunnableTask(){
                    @Override
                    public void run() {
                        loader.outer.listener.onAdImpression();
                    }
                }, 0);
            }

            @Override
            public void onAdClicked() {
                TaskExecutor.post(new RunnableTask(){
                    @Override
                    public void run() {
                        loader.outer.listener.onAdClicked();
                    }
                }, 0);
            }
        };
        // Callbacks are set before the ad is placed in the holder and announced, so a show started
        // from onAdLoaded already reports its events.
        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        rewardedAd.setOnPaidEventListener(new AdPaidEventListener(loader.outer.adHolder, 0));
        loader.outer.adHolder.adObject = rewardedAd;
        loader.outer.listener.onAdLoaded();
    }
}
