package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * One Function class serves several operations. The kind field picks the operation and fixes the type
 * that apply() casts its input to.
 */
public final class a_2 implements Function {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            // Every kind runs the statement directly and returns its affected-row count boxed as
            // an Integer.
            default:
                SupportSQLiteStatement stmt = (SupportSQLiteStatement) input;
                return stmt.executeUpdateDelete();
        }
    }
}
