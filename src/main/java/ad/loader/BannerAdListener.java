/*
 * Receives AppLovin MAX banner and MREC callbacks and hands each one to a task posted with zero
 * delay through TaskExecutor. Each task holds this listener, so it reaches the loader and the view
 * later, not inside the SDK callback.
 */
package ad.loader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import executor.TaskExecutor;

public final class BannerAdListener implements MaxAdViewAdListener {

	public final MaxAdView view;
	public final BannerLoader loader;

	public BannerAdListener(BannerLoader loader, MaxAdView view) {
		this.loader = loader;
		this.view = view;
	}

	@Override
	public final void onAdLoaded(MaxAd ad) {
		TaskExecutor.post(new BannerLoadedTask(this, ad), 0L);
	}

	@Override
	public final void onAdLoadFailed(String adUnitId, MaxError error) {
		TaskExecutor.post(new BannerLoadFailedTask(this, adUnitId, error), 0L);
	}

	@Override
	public final void onAdClicked(MaxAd ad) {
		TaskExecutor.post(new BannerClickTask(this, ad), 0L);
	}

	@Override
	public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
		TaskExecutor.post(new BannerDisplayFailedTask(this, ad, error), 0L);
	}

	@Override
	public final void onAdDisplayed(MaxAd ad) {
		// Displayed and hidden events are posted to tasks that do nothing, so the caller's
		// listener never hears of them for banners.
		TaskExecutor.post(new BannerDisplayedTask(), 0L);
	}

	@Override
	public final void onAdHidden(MaxAd ad) {
		TaskExecutor.post(new BannerHiddenTask(), 0L);
	}

	@Override
	public final void onAdExpanded(MaxAd ad) {
		// Expand and collapse go to the manager's event hook, not to the caller's listener.
		TaskExecutor.post(new BannerExpandTask(this), 0L);
	}

	@Override
	public final void onAdCollapsed(MaxAd ad) {
		TaskExecutor.post(new BannerCollapseTask(this), 0L);
	}
}
