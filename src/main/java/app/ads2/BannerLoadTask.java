/*
 * Starts a banner load when run, passing no load listener, unlike the interstitial and rewarded
 * tasks.
 */
package app.ads2;

import adloaders.ScarBannerAd;

public final class BannerLoadTask implements Runnable
{
	public final ScarBannerAd bannerLoader;
	
	public BannerLoadTask(ScarBannerAd bannerLoader)
	{
		this.bannerLoader = bannerLoader;
	}

	@Override
	public final void run()
	{
		bannerLoader.loadAd(null);
	}
}
