/*
 * One kind value, set at construction, steers database getters, a first-column cursor reader, two
 * JSON parsers for report data, extractor factories, bundle parsers and component factories, each
 * through its own switch. The media path runs a(uri, map) through b0_2.a, which calls
 * createExtractors() back on this instance, so kind 8, 9 or any other value decides which
 * extractors come back. parse builds either an entry through ReportJson or a ThreadInfo whose
 * frames come from ReportJson.parseFrame. Kind numbers are separate for each method: 12 and 13
 * pick parsers in fromBundle, but in apply they take the cursor branch.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.callbacks.ac;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import persistence.EventStore;

import report.ReportList;
import report.ThreadInfo;

import serialization.ReportJson;

import version.VersionComponent;

/**
 * Callback class keyed by kind. accept, evaluate, onActivityResult, onSdkInitialized and then do not
 * read it.
 */
public final class l_2 implements Function, com.applovin.exoplayer2.g_2.a_2, h_2,
        com.applovin.exoplayer2.e.l_2,
        com.applovin.exoplayer2.g.e.g_2.a_2,
        EventStore.StoreFunction,
        VersionComponent.VersionExtractor,
        ReportJson.ObjectParser,
        SuccessContinuation,
        ActivityResultCallback,
        AppLovinSdk.SdkInitializationListener,
        ComponentFactory {
    public final int kind;

    public l_2(int kind) {
        this.kind = kind;
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // b0_2.a returns createExtractors() of this instance, so every branch yields whatever kind
        // selects there.
        switch (this.kind) {
            case 8:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 9:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override
    public void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
    }

    @Override
    public Object apply(Object input) {
        // Kinds 0 to 4 call the database or statement directly and box the result; any other kind
        // treats the input as a Cursor.
        switch (kind) {
            case 0:
                return ((SupportSQLiteDatabase) input).isReadOnly();
            case 1:
                return ((SupportSQLiteDatabase) input).getAttachedDbs();
            case 2:
                return ((SupportSQLiteDatabase) input).getPageSize();
            case 3:
                return ((SupportSQLiteDatabase) input).yieldIfContendedSafely();
            case 4:
                return ((SupportSQLiteStatement) input).simpleQueryForLong();
            default:
                Cursor cursor = (Cursor) input;
                Long first;
                // Reads column 0 of the next row as a long; an empty cursor returns 0, so a stored
                // 0 and no row at all look the same to the caller.
                if (cursor.moveToNext()) {
                    first = cursor.getLong(0);
                } else {
                    first = 0L;
                }
                return first;
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Kind 18 parses a report entry; every other kind expects a thread object with name,
        // importance and frames.
        switch (this.kind) {
            case 18:
                return ReportJson.parseEntry(jsonReader);
            default:
                jsonReader.beginObject();
                String threadName = null;
                Integer importance = null;
                ReportList stackFrameJsonList = null;
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    switch (key) {
                        case "frames":
                            ArrayList list = new ArrayList();
                            // Array elements are parsed one frame at a time, so the frame list
                            // keeps the JSON order.
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                list.add(ReportJson.parseFrame(jsonReader));
                            }
                            jsonReader.endArray();
                            stackFrameJsonList = new ReportList(
                                    list);
                            break;
                        case "name":
                            String name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            threadName = name;
                            break;
                        case "importance":
                            // nextInt throws on a value that is not an int, so a bad importance
                            // ends the parse instead of being stored.
                            importance = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Missing fields are listed in the order name, importance, frames; for example, an
                // object with only frames gives "Missing required properties: name importance".
                String missing = "";
                if (threadName == null) {
                    missing = missing.concat(" name");
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (stackFrameJsonList == null) {
                    missing = missing.concat(" frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(missing));
                }
                // importance is unboxed only after the check above, so it cannot be null here.
                return new ThreadInfo(threadName,
                        importance.intValue(),
                        stackFrameJsonList);
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kinds 8 and 9 have their own sets; any other kind, including those meant for apply or
        // parse, gets the j.a_2 set.
        switch (kind) {
            case 8:
                return com.applovin.exoplayer2.e.b.b_2.d();
            case 9:
                return com.applovin.exoplayer2.e.i.a_2.b();
            default:
                return com.applovin.exoplayer2.e.j.a_2.d();
        }
    }

    @Override
    public String extract(Context context) {
        String result = "";
        ApplicationInfo info = context.getApplicationInfo();
        if (info != null) {
            // minSdkVersion is only available from API level 24.
            int minSdkLevel = 24;
            // For example, on API 23 supported is false and the empty string is returned even
            // though ApplicationInfo exists; on API 24 or later minSdkVersion is returned as a
            // decimal string.
            int currentSdk = Build.VERSION.SDK_INT;
            boolean supported = currentSdk >= minSdkLevel;
            if (supported) {
                result = String.valueOf(info.minSdkVersion);
            }
        }
        return result;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Only kind 0 returns the shared executor, cast to ScheduledExecutorService; every other
        // kind builds its object from the container.
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            default:
                return FirebaseDynamicLinkRegistrar.a(container);
        }
    }

    @Override
    public boolean evaluate(int lo, int hi, int target, int first,
                            int last) {
        return com.applovin.exoplayer2.g.e.g_2.c(lo, hi, target, first, last);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 5, 6, 12 and 13 pick their own parsers; any other kind falls to x_2.c.
        switch (kind) {
            case 5:
                return ab_2.b(bundle);
            case 6:
                return an.e_2.b(bundle);
            case 12:
                return ac.b(bundle);
            case 13:
                return i_2.b(bundle);
            default:
                return com.applovin.exoplayer2.x_2.c(bundle);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult res = (ActivityResult) obj;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration config) {
    }

    @Override
    public Task then(Object obj) {
        // The cast rejects other argument types with ClassCastException; otherwise an already
        // completed task holding null is returned.
        com.google.firebase.remoteconfig.internal.b_2.a_2 configUpdate = (com.google.firebase.remoteconfig.internal.b_2.a_2) obj;
        return Tasks.forResult(null);
    }
}
