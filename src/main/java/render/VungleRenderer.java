package render;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ad.model.AdData;

/** Shows one kind of ad: into a container (banner, native) or over the activity (full screen). */
public abstract class VungleRenderer {
    public VungleRenderer() {
    }

    public abstract boolean canRender(AdData ad);

    public abstract void render(Context context, FrameLayout container, View adView, AdData ad);

    public abstract void destroy(AdData ad);
}
