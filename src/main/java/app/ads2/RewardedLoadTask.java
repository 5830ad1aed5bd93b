/*
 * Starts a rewarded ad load when run and, on reported success, records the loader in the owning
 * adapter's loadedAds map under the request's placement id.
 */
package app.ads2;

import admodel.AdConfig2;
import admodel.AdLoadListener;
import adloaders.ScarRewardedAd;

public final class RewardedLoadTask implements Runnable
{
	public final ScarRewardedAd adLoader;
	public final AdConfig2 request;
	public final ScarAdapter owner;
	
	public RewardedLoadTask(ScarAdapter owner, ScarRewardedAd adLoader, AdConfig2 request)
	{
		this.owner = owner;
		this.adLoader = adLoader;
		this.request = request;
	}

	@Override
	public final void run()
	{
		AdLoadListener listener = new AdLoadListener()
		{
			// Keeps the loaded ad under its placement id.
			@Override
			public final void onAdLoaded()
			{
				owner.loadedAds.put(request.placementId, adLoader);
			}
		};
		// The listener is made per run, so each run records only its own loader.
		adLoader.loadAd(listener);
	}
}
