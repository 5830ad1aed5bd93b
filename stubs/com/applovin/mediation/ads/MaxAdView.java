// Stand-in for the AppLovin MAX SDK (not served here): a banner view; it loads when it has a unit id and then reloads every 10 s while auto-refresh is on.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Reports a load synchronously, passing the view itself as the ad, or fails on an empty unit id;
 * the real SDK loads over the network and calls back later.
 */
public class MaxAdView extends FrameLayout implements MaxAd {
    static final long REFRESH_MS = 10000L;
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::loadAd;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public String getNetworkName() {
        return "stand-in";
    }

    public MaxAdFormat getAdFormat() {
        return format;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Accepted and ignored: this stand-in's stopAutoRefresh() always stops at once. */
    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        handler.removeCallbacks(refresh);
        if (TextUtils.isEmpty(adUnitId)) {
            listener.onAdLoadFailed(adUnitId, MaxErrorImpl.emptyUnit());
            return;
        }
        listener.onAdLoaded(this);
        if (autoRefresh) {
            handler.postDelayed(refresh, REFRESH_MS);
        }
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MS);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }

    public void destroy() {
        stopAutoRefresh();
        removeAllViews();
    }
}
