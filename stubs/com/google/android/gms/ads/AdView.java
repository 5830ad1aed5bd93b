// Stand-in for the Google Mobile Ads SDK (not served here): a banner view; it loads when it has a unit id and is seen once attached.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

/**
 * Loads synchronously inside loadAd, calling the listener before it returns, where the real SDK
 * loads over the network and reports later.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener;
    private OnPaidEventListener paidListener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return loaded ? new ResponseInfo() : null;
    }

    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(LoadAdError.emptyUnit());
        }
    }

    public void destroy() {
        loaded = false;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onAdImpression();
            if (paidListener != null) {
                paidListener.onPaidEvent(AdValue.none());
            }
        }
    }
}
