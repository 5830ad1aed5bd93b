/*
 * Gathers database probes, cursor readers, a JSON parser for build-id records, extractor factories
 * and a version reader behind one kind value set at construction. The kind 9 branch of apply turns
 * the transport-context query in g_2 into TransportContext objects, reading columns by position.
 * The default apply branch joins blob rows into one byte array in two passes. parse, extract,
 * evaluate, fromBundle and then ignore kind, and a(uri, map) reaches createExtractors() through
 * b0_2.a, where kind 5 differs from all the others.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.e.h.c_2;
import com.applovin.exoplayer2.e.h_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import errors.StoreTimeoutException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import persistence.EventStore;

import priority.PriorityMapping;

import report.BuildIdMapping;

import serialization.ReportJson;

import transport.TransportContext;
import transport.TransportContextValue;

import version.VersionComponent;

/**
 * Callback class keyed by kind. Kind 9 is the row mapper that g_2 kind 13 hands to
 * EventStore.withCursor.
 */
public final class k_2 implements Function, com.applovin.exoplayer2.g.e.g_2.a_2,
        com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.g_2.a_2,
        EventStore.StoreFunction,
        VersionComponent.VersionExtractor,
        ReportJson.ObjectParser,
        Continuation {

    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Both branches make the identical call with this instance, so kind has no effect here.
        switch (this.kind) {
            case 5:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public final Object apply(Object input) {
        // Kinds 0 to 2 return boxed Booleans from the database and kind 3 the boxed row id from
        // executeInsert; kinds 4 to 7 are not listed, so they take the default blob branch.
        switch (this.kind) {
            case 0: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) input;
                return db.isDbLockedByCurrentThread();
            }
            case 1: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) input;
                return db.inTransaction();
            }
            case 2: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) input;
                return db.isDatabaseIntegrityOk();
            }
            case 3: {
                SupportSQLiteStatement stmt = (SupportSQLiteStatement) input;
                return stmt.executeInsert();
            }
            case 8: {
                Throwable ex = (Throwable) input;
                // The given Throwable is kept as the cause, so for kind 8 apply never returns a
                // value.
                throw new StoreTimeoutException(
                        "Timed out while trying to open db.", ex);
            }
            case 9: {
                Cursor cursor = (Cursor) input;
                ArrayList arrayList = new ArrayList();
                // Each row yields one context, and an empty cursor gives an empty list rather than
                // null. Column 0 (_id) is skipped, so this mapper depends on the select order in
                // g_2 kind 13.
                while (cursor.moveToNext()) {
                    TransportContextValue.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // Flag 0 is Base64.DEFAULT; a NULL extras column stays null instead of
                    // becoming an empty array.
                    builder.extras = extras == null ? null : Base64.decode(extras, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            }
            case 10: {
                Cursor cursor = (Cursor) input;
                // True when the cursor holds at least one row; an empty result gives false.
                return cursor.getCount() <= 0 ? false : true;
            }
            default: {
                Cursor cursor = (Cursor) input;
                // Concatenate the blobs of all rows into a single array.
                ArrayList pages = new ArrayList();
                int size = 0;
                // The first pass keeps every blob and sums their lengths, so the result can be
                // allocated once at its exact size; for example, blobs of 3 and 5 bytes give size
                // 8.
                while (cursor.moveToNext()) {
                    byte[] buffer = cursor.getBlob(0);
                    pages.add(buffer);
                    size += buffer.length;
                }
                byte[] res = new byte[size];
                int position = 0;
                // The second pass copies each blob at the running offset, so with blobs of 3 and 5
                // bytes the second starts at position 3; an empty cursor returns a zero-length
                // array.
                for (int idx = 0; idx < pages.size(); idx++) {
                    byte[] page = (byte[]) pages.get(idx);
                    System.arraycopy(page, 0, res, position, page.length);
                    position += page.length;
                }
                return res;
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (jsonReader.hasNext()) {
            String key = jsonReader.nextName();
            // Unknown keys are consumed with skipValue so extra fields don't break parsing; a
            // repeated key keeps its last value.
            switch (key) {
                case "libraryName":
                    libraryName = jsonReader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    break;
                case "arch":
                    arch = jsonReader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    break;
                case "buildId":
                    buildId = jsonReader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing fields are collected in the order arch, libraryName, buildId so one exception
        // names them all; for example, an object with only libraryName gives "Missing required
        // properties: arch buildId".
        String res = "";
        if (arch == null) {
            res = res.concat(" arch");
        }
        if (libraryName == null) {
            res = res.concat(" libraryName");
        }
        if (buildId == null) {
            res = res.concat(" buildId");
        }
        if (!res.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(res));
        }
        return new BuildIdMapping(arch, libraryName, buildId);
    }

    @Override
    public final h_2[] createExtractors() {
        switch (kind) {
            case 5:
                return c_2.b();
            default:
                return com.applovin.exoplayer2.e.i.w_2.b();
        }
    }

    @Override
    public final String extract(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        String res = "";
        // A null ApplicationInfo gives the empty string; otherwise targetSdkVersion is returned as
        // a decimal string.
        if (info != null) {
            res =
                    String.valueOf(info.targetSdkVersion);
        }
        return res;
    }

    @Override
    public final boolean evaluate(int lo, int hi, int target, int first,
                                  int last) {
        return com.applovin.exoplayer2.e.f.d_2.f(lo, hi, target, first,
                last);
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
    }

    @Override
    public final Object then(Task task) {
        // The task's outcome is not read; every completion maps to the same boxed Integer.
        return 403;
    }
}
