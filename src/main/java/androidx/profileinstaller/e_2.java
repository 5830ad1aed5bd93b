package androidx.profileinstaller;

import android.view.Choreographer;

/**
 * Frame callback that hands the frame time and the stored task to Choreographer16Impl.a.
 */
public final class e_2 implements Choreographer.FrameCallback {
    public final Runnable c;

    public e_2(Runnable task) {
        c = task;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        ProfileInstallerInitializer.Choreographer16Impl.a(frameTimeNanos, c);
    }
}
