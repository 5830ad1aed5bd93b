/*
 * Turns one int kind, fixed at construction, into many unrelated callbacks: database functions,
 * media extractor factories, bundle parsers, component factories and several listeners. Behavior
 * depends on which interface method is called and on the kind passed in, so one instance can serve
 * as both an extractor factory and a bundle parser. The media path loops back into this object:
 * a(uri, map) hands itself to b0_2.a, which calls createExtractors(), where kind picks the
 * extractor set. The kind 13 query hands its cursor to k_2 kind 9, which turns the rows into
 * transport contexts.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ax;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.i.c_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import components.ComponentContainer;
import components.ComponentFactory;

import config.ConfigEntry;

import errors.StoreTimeoutException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import persistence.EventStore;

import registry.Registry;
import registry.Result;

import serialization.ReportJson;

import version.VersionComponent;

/**
 * Shared implementation of many single-method callbacks. Only the methods that switch on kind depend
 * on it; the others behave the same for every kind.
 */
public final class g_2 implements Function, com.applovin.exoplayer2.g_2.a_2,
        h_2,
        com.applovin.exoplayer2.e.l_2,
        p_2.a_2,
        EventStore.StoreFunction,
        VersionComponent.VersionExtractor,
        Registry.RegistryListener,
        ReportJson.ObjectParser,
        SuccessContinuation,
        INativeTokenGeneratorListener,
        IInvocationCallbackInvoker,
        ComponentFactory {
    /**
     * Set once and never changed; each switch reads it separately, so the same number can mean
     * different things in different methods, and an unlisted value takes that switch's default
     * branch.
     */
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // All branches make the identical call with this instance, so kind has no effect here.
        switch (this.kind) {
            case 7:
                // b0_2.a only calls createExtractors() back on this instance, so the extractors
                // returned are the ones kind selects there.
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 8:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 0, 1 and 13 expect a database, a statement and a raw SQLiteDatabase; every other
        // kind treats the input as a Throwable and throws, so a kind meant for another method,
        // such as 7, turns apply into a timeout error.
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase) obj).getPath();
            case 1:
                return ((SupportSQLiteStatement) obj).simpleQueryForString();
            case 13: {
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // The join keeps only contexts that have at least one event, and distinct drops
                // the repeats that a context with several events would produce. The k_2 kind 9
                // mapper reads columns 1 to 3 by position, so backend_name, priority and extras
                // must keep this order; _id in column 0 is not read.
                String query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id";
                Cursor cursor = db.rawQuery(query, new String[0]);
                return (List) EventStore.withCursor(cursor, new k_2(9));
            }
            default: {
                Throwable ex = (Throwable) obj;
                // The incoming Throwable becomes the cause, so for these kinds apply never returns
                // a value.
                throw new StoreTimeoutException("Timed out while trying to acquire the lock.", ex);
            }
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return ReportJson.parseFrame(jsonReader);
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kinds 7 and 8 have their own extractor sets; every other kind, including those meant for
        // apply or fromBundle, gets c_2.b().
        switch (kind) {
            case 7:
                return d_2.i();
            case 8:
                return com.applovin.exoplayer2.e.g.g_2.g();
            default:
                return c_2.b();
        }
    }

    @Override
    public String extract(Context ctx) {
        String packageName = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
        // getInstallerPackageName gives null when no installer is recorded for the app; the empty
        // string is then returned without calling FirebaseCommonRegistrar.
        if (packageName != null) {
            return FirebaseCommonRegistrar.a(packageName);
        }
        return "";
    }

    @Override
    public Object create(ComponentContainer container) {
        // Only kind 0 returns the shared executor, cast to ScheduledExecutorService; every other
        // kind builds its object from the container.
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

    @Override
    public void onResult(Result result) {
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 2, 3, 4, 5 and 10 map to their own parsers; any other kind falls through to o_2.b.
        switch (kind) {
            case 2:
                return ab_2.e_2.b(bundle);
            case 3:
                return new ak(bundle);
            case 4:
                return ax.c(bundle);
            case 5:
                return ba_2.b(bundle);
            case 10:
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.o_2.b(bundle);
        }
    }

    @Override
    public void invoke(Object obj) {
        ((an.b_2) obj).b();
    }

    @Override
    public void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }

    @Override
    public Task then(Object obj) {
        // The cast still rejects a non-ConfigEntry argument with ClassCastException; otherwise the
        // result is an already completed task holding null.
        ConfigEntry entry = (ConfigEntry) obj;
        return Tasks.forResult(null);
    }
}
