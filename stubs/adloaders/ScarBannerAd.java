// Stand-in for Unity Ads' SCAR adapter (not served here): a banner AdMob ad loaded through SCAR.
package adloaders;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import admodel.AdConfig2;
import scarcore.ScarCore;

public class ScarBannerAd extends ScarInterstitialAd {
    public ScarBannerAd(Context context, RelativeLayout container, ScarCore core, AdConfig2 config, int width, int height, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarBannerAdHandler handler) {
        super(context, core, config, errorHandler, null);
    }
}
