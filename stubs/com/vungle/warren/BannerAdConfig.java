// Stand-in for the Vungle SDK (not served here): banner settings.
package com.vungle.warren;

public class BannerAdConfig {
    private AdConfig.AdSize adSize = AdConfig.AdSize.BANNER;

    public void setAdSize(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    public AdConfig.AdSize getAdSize() {
        return adSize;
    }
}
