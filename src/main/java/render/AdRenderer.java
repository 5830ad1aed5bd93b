package render;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.model.AdData;

/** Shows one kind of ad: into a container (banner, native) or over the activity (full screen). */
public abstract class AdRenderer {
    public AdRenderer() {
    }

    public abstract boolean canRender(AdData ad);

    public abstract void render(Context context, FrameLayout container, View adView, AdData ad);

    public abstract void destroy(AdData ad);

    /** Puts the ad's view alone and centred into the container. */
    protected static void attach(FrameLayout container, View view) {
        // A view that is still in another parent would make addView throw IllegalStateException,
        // so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Clears any earlier ad so the container holds only this view.
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The activity a full-screen ad can show over, or null when there is none alive. */
    protected static Activity liveActivity(Context context) {
        // The cast cannot fail, because isFinishing returns true for any context that is not an
        // Activity.
        return util.ActivityUtils.isFinishing(context) ? null : (Activity) context;
    }
}
