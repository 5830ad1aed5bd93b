// Stand-in for Unity Ads' SCAR adapter (not served here): a banner AdMob ad for a collected query.
package scarads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

import admodel.AdConfig2;

public class BannerAdWrapper extends InterstitialAdWrapper {
    public BannerAdWrapper(Context context, QueryInfo queryInfo, RelativeLayout container, AdConfig2 config, int width, int height, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarBannerAdHandler handler) {
        super(context, queryInfo, config, errorHandler, null);
    }
}
