package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that performs one deferred call. The kind c chooses the target, while e, d and f hold
 * the captured target, index and argument.
 */
public final class a_2 implements Runnable {
    public final int c;
    public final Object e;
    public final int d;
    public final Object f;

    public a_2(int index, Object target, Object argument, int kind) {
        this.c = kind;
        this.e = target;
        this.d = index;
        this.f = argument;
    }

    /**
     * This constructor always sets kind 1, so run() dispatches to g_2.a_2.b.
     */
    public a_2(g_2.a_2 target, g_2 argument, int index) {
        this.c = 1;
        this.e = target;
        this.f = argument;
        this.d = index;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Object argument = this.f;
        int index = this.d;
        Object target = this.e;

        // The kind selects which of the merged callbacks this runnable performs.
        switch (kind) {
            case 1:
                g_2.a_2.b((g_2.a_2) target, (g_2) argument, index);
                break;
            default:
                // Any kind other than 1 lands here, so e must be a CopyOnWriteArraySet and f
                // a p_2.a_2, or the casts throw ClassCastException.
                p_2.b((CopyOnWriteArraySet) target, index, (p_2.a_2) argument);
                break;
        }
    }
}
