/*
 * Converts dp to pixels using the system-wide display density, and reads the screen size from a
 * given context's display metrics.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixel conversion and screen size, by the system display metrics. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dpToPxF(float dp) {
        // Resources.getSystem() is not tied to any context, so per-context density overrides are
        // not reflected here.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values half up. At density 3, 1.5 dp is 4.5
        // px and becomes 5; at 2.75, 3 dp is 8.25 px and becomes 8. A negative value such as -4.5
        // gives -4.0, so it rounds toward zero.
        return (int) (dpToPxF(dp) + 0.5f);
    }

    public static int screenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
