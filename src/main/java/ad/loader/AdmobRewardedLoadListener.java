/*
 * Receives the outcome of RewardedAd.load and reposts it to TaskExecutor with no delay. A failure
 * goes to AdmobRewardedFailTask, which forwards the LoadAdError to the owning task's listener. A
 * loaded ad goes to AdmobRewardedReadyTask.
 */
package ad.loader;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import executor.TaskExecutor;

public final class AdmobRewardedLoadListener extends RewardedAdLoadCallback {
    /**
     * Kept so the posted tasks can reach the load task's listener and ad holder.
     */
    public final AdmobRewardedLoadTask outer;

    public AdmobRewardedLoadListener(AdmobRewardedLoadTask outer) {
        this.outer = outer;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        TaskExecutor.post(new AdmobRewardedFailTask(this, loadAdError), 0);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        TaskExecutor.post(new AdmobRewardedReadyTask(this, rewardedAd), 0);
    }

}
