// Stand-in for Unity Ads' SCAR adapter (not served here): an AdMob ad loaded through SCAR; it loads when it has a placement.
package adloaders;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admodel.AdConfig2;
import admodel.AdLoadListener;
import scarcore.ScarCore;

public class ScarInterstitialAd {
    public final AdConfig2 config;

    public ScarInterstitialAd(Context context, ScarCore core, AdConfig2 config, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarInterstitialAdHandler handler) {
        this.config = config;
    }

    public void loadAd(AdLoadListener listener) {
        if (listener != null && config.placementId != null) {
            listener.onAdLoaded();
        }
    }
}
