// Stand-in for the Vungle SDK (not served here): a banner view; it plays (start, viewed) once attached.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
        }
    }

    public void destroyAd() {
        if (callback != null) {
            callback.onAdEnd(placementId);
        }
        callback = null;
        removeAllViews();
    }
}
