// Stand-in for the Pangle SDK (not served here): a banner; it loads when it has a unit id, and reports its show once its view is attached.
package com.bytedance.sdk.openadsdk.api.banner;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private PAGBannerAdInteractionListener listener;
    private View view;

    public static void loadAd(String unitId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        if (TextUtils.isEmpty(unitId)) {
            listener.onError(1, "empty ad unit id");
        } else {
            listener.onAdLoaded(new PAGBannerAd());
        }
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The banner's view (made once, with the context the SDK was started with). */
    public View getBannerView() {
        if (view == null) {
            view = new FrameLayout(PAGSdk.context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }
            };
        }
        return view;
    }
}
