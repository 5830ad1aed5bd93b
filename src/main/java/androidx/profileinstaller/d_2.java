package androidx.profileinstaller;

import android.app.Activity;

/** The app's posted actions, picked by kind (5: close the activity). */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((Activity) target).finish();
        }
    }
}
