package androidx.room;

import java.util.ArrayList;
import java.util.List;

/**
 * Deferred call that passes the captured query and bind arguments to QueryInterceptorDatabase.d
 * when run.
 */
public final class b0_2 implements Runnable {
    public final QueryInterceptorDatabase c;
    public final String d;
    public final List e;

    public b0_2(QueryInterceptorDatabase database, String query, ArrayList bindArgs) {
        this.c = database;
        this.d = query;
        this.e = bindArgs;
    }

    @Override
    public final void run() {
        String query = this.d;
        List bindArgs = this.e;
        QueryInterceptorDatabase.d(c, query, bindArgs);
    }
}
