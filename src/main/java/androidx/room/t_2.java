package androidx.room;

import java.io.Closeable;

/**
 * Deferred call. Kind 0 treats the Closeable as a QueryInterceptorDatabase and any other kind as a
 * QueryInterceptorStatement, and a mismatch throws ClassCastException.
 */
public final class t_2 implements Runnable {
    public final int c;
    public final Closeable d;

    public t_2(Closeable closeable, int kind) {
        this.c = kind;
        this.d = closeable;
    }

    @Override
    public final void run() {
        int kind = this.c;
        Closeable closeable = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase db = (QueryInterceptorDatabase) closeable;
                QueryInterceptorDatabase.b(db);
                break;
            default:
                QueryInterceptorStatement stmt = (QueryInterceptorStatement) closeable;
                QueryInterceptorStatement.a(stmt);
                break;
        }
    }
}
