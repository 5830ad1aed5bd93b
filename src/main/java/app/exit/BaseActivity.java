package app.exit;

import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerHolder;

/** The app's activities' base: an AppCompatActivity with the banner it may show. */
public class BaseActivity extends AppCompatActivity {
    public BannerHolder bannerHolder;

    /** Called before super.onCreate: the page draws its own top, with no title bar. */
    public void setupBase() {
        // It must come before any content is set, or AppCompat throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
