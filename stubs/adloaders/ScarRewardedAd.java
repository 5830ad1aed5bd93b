// Stand-in for Unity Ads' SCAR adapter (not served here): a rewarded AdMob ad loaded through SCAR.
package adloaders;

import android.content.Context;

import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdConfig2;
import scarcore.ScarCore;

public class ScarRewardedAd extends ScarInterstitialAd {
    public ScarRewardedAd(Context context, ScarCore core, AdConfig2 config, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarRewardedAdHandler handler) {
        super(context, core, config, errorHandler, null);
    }
}
