// Stand-in for the AppLovin MAX SDK (not served here): a native ad view built around the app's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        if (binder.mainView.getParent() instanceof ViewGroup) {
            ((ViewGroup) binder.mainView.getParent()).removeView(binder.mainView);
        }
        addView(binder.mainView);
    }
}
