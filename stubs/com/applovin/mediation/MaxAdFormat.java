// Stand-in for the AppLovin MAX SDK (not served here): ad formats with their sizes in dp.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(320, 50);
    public static final MaxAdFormat MREC = new MaxAdFormat(300, 250);
    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int width, int height) {
        size = new AppLovinSdkUtils.Size(width, height);
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    /** The banner height for the screen width, at the banner's aspect ratio. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels / metrics.density);
        return new AppLovinSdkUtils.Size(width, Math.max(size.getHeight(), width * size.getHeight() / size.getWidth()));
    }
}
