package ads;

import android.view.View;

/** A banner ad's view and whether it has loaded (kept minimal here: the ad area fills it in). */
public class BannerView {
    public boolean loaded;
    public View view;
}
