// Stand-in for Unity Ads' SCAR adapter (not served here): an AdMob ad for a collected query; it loads only when it has that query.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.IAdsErrorHandler;
import com.unity3d.scar.adapter.common.WebViewAdsError;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admodel.AdConfig2;
import admodel.AdLoadListener;

public class InterstitialAdWrapper {
    public final QueryInfo queryInfo;

    public InterstitialAdWrapper(Context context, QueryInfo queryInfo, AdConfig2 config, IAdsErrorHandler<WebViewAdsError> errorHandler, ScarInterstitialAdHandler handler) {
        this.queryInfo = queryInfo;
    }

    public void loadAd(AdLoadListener listener) {
        if (listener != null && queryInfo != null) {
            listener.onAdLoaded();
        }
    }
}
