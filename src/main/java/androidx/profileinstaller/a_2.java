package androidx.profileinstaller;

import com.applovin.exoplayer2.d.g_2;
import com.applovin.exoplayer2.l.p_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runnable that performs one deferred call. The kind field chooses the target, while target, index and argument hold
 * what the call is given.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object argument;

    public a_2(int index, Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    /**
     * This constructor always sets kind 1, so run() dispatches to g_2.a_2.b.
     */
    public a_2(g_2.a_2 target, g_2 argument, int index) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
        this.index = index;
    }

    @Override
    public final void run() {
        // The kind selects which of the merged callbacks this runnable performs.
        switch (kind) {
            case 1:
                g_2.a_2.b((g_2.a_2) target, (g_2) argument, index);
                break;
            default:
                // Any kind other than 1 lands here, so target must be a CopyOnWriteArraySet and argument
                // a p_2.a_2, or the casts throw ClassCastException.
                p_2.b((CopyOnWriteArraySet) target, index, (p_2.a_2) argument);
                break;
        }
    }
}
