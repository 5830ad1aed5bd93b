// Stand-in for the Mintegral SDK (not served here): a banner view; it loads when it has a unit id and logs its impression once attached.
package com.mbridge.msdk.out;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // Calls the listener at once; the Mintegral banner loads asynchronously.
        loaded = !TextUtils.isEmpty(ids.getUnitId());
        if (loaded) {
            listener.onLoadSuccessed(ids);
        } else {
            listener.onLoadFailed(ids, "empty ad unit id");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }
}
