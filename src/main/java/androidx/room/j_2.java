/*
 * Serves database getters, cursor stepping, extractor sets, bundle parsers and two forwarding
 * callbacks from one class. The kind given at construction chooses the branch inside apply,
 * createExtractors and fromBundle. As in g_2, a(uri, map) goes through b0_2.a, which only calls
 * this instance's createExtractors(), so the extractor set depends on whether kind is 9, 10 or
 * something else. Kind numbers are separate for each method: kind 9 picks an extractor set, but in
 * apply and fromBundle it takes the default branch.
 */
package androidx.room;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.d.e0_2;
import com.applovin.exoplayer2.d.h_2;
import com.applovin.exoplayer2.e.f.d_2;
import com.applovin.exoplayer2.e.i.e_2;
import com.applovin.exoplayer2.j.c_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.b_2;

import java.io.IOException;
import java.util.Map;

import persistence.EventStore;

import serialization.ReportJson;

/**
 * Like g_2, one class serves many callbacks keyed by kind. release, invoke and parse do not read kind.
 */
public final class j_2 implements Function, p_2.b_2,
        com.applovin.exoplayer2.g_2.a_2,
        h_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        EventStore.StoreFunction,
        ReportJson.ObjectParser {
    public final int kind;

    public j_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void release() {
        e0_2.a();
    }

    @Override
    public final void invoke(Object obj, m_2 extra) {
        com.applovin.exoplayer2.a.a_2.i0(
                (com.applovin.exoplayer2.a.b_2) obj,
                extra);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // All branches make the identical call with this instance, so kind has no effect here.
        switch (this.kind) {
            case 9:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 10:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Results come back boxed: getVersion as Integer, getMaximumSize as Long and
        // yieldIfContendedSafely as Boolean, so callers must cast to match the kind they built.
        switch (this.kind) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getVersion();
            case 1:
                return ((SupportSQLiteDatabase) obj).getMaximumSize();
            case 2:
                return ((SupportSQLiteDatabase) obj).yieldIfContendedSafely();
            default:
                // Any kind above 2 treats the input as a Cursor and advances it by one row,
                // returning false once it moves past the last row, so repeated calls walk the
                // result set.
                return ((Cursor) obj).moveToNext();
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        return ReportJson.parseFrame(jsonReader);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (kind) {
            case 9:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 10:
                return d_2.e();
            default:
                return e_2.b();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 4 to 7 and 12 to 15 have their own parsers; any other kind, including 0 to 3 used
        // by apply, goes to p_2.b.
        switch (this.kind) {
            case 4:
                return ac.b(bundle);
            case 5:
                return am.b(bundle);
            case 6:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            case 7:
                return ba_2.a_2.b(bundle);
            case 12:
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            case 13:
                return com.applovin.exoplayer2.i.a_2.b(bundle);
            case 14:
                return c_2.c_3.d(bundle);
            case 15:
                return b_2.b(bundle);
            default:
                return com.applovin.exoplayer2.p_2.b(bundle);
        }
    }
}
