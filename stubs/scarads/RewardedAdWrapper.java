// Stand-in for Unity Ads' SCAR adapter (not served here): a rewarded AdMob ad for a collected query.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import admodel.AdConfig2;

public class RewardedAdWrapper extends InterstitialAdWrapper {
    public RewardedAdWrapper(Context context, QueryInfo queryInfo, AdConfig2 config, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarRewardedAdHandler handler) {
        super(context, queryInfo, config, errorHandler, null);
    }
}
