// Stand-in for Unity Ads' SCAR adapter (not served here): an AdMob ad for a collected query; it loads only when it has that query.
package scarads;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import admodel.AdConfig2;
import admodel.AdLoadListener;

public class InterstitialAdWrapper {
    public final QueryInfo queryInfo;

    public InterstitialAdWrapper(Context context, QueryInfo queryInfo, AdConfig2 config, c_2<j_2> errorHandler, ScarInterstitialAdHandler handler) {
        this.queryInfo = queryInfo;
    }

    public void loadAd(AdLoadListener listener) {
        if (listener != null && queryInfo != null) {
            listener.onAdLoaded();
        }
    }
}
