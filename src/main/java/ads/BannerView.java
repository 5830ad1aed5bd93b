package ads;

import android.view.View;

/** A banner ad's view and whether it has loaded. */
public class BannerView {
    /**
     * Starts false, so a new BannerView counts as not loaded.
     */
    public boolean loaded;
    public View view;
}
