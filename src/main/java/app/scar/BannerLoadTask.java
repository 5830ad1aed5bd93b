/*
 * Runnable that loads the wrapped banner with a null listener; unlike the other load tasks, it
 * stores nothing in loadedAds.
 */
package app.scar;

import scarads.BannerAdWrapper;

public final class BannerLoadTask implements Runnable {
    public final BannerAdWrapper banner;

    public BannerLoadTask(BannerAdWrapper banner) {
        this.banner = banner;
    }

    @Override
    public final void run() {
        this.banner.loadAd(null);
    }
}
