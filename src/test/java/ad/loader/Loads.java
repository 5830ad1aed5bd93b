/*
 * Shared helper for the loader tests. Running loadAd on the test thread would block that thread,
 * and that thread is the one that must run the main looper's callbacks. So load runs loadAd on a
 * new thread while the test thread keeps draining the looper.
 */
package ad.loader;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import ad.base.AdLoader;
import ad.listener.AdListener;
import ad.model.AdData;
import ad.model.AdInfo;
import app.torledor.LoadResult;

/** Runs a blocking loadAd off the main thread while the main looper runs its posted tasks; records ad events. */
final class Loads implements AdListener {
    final List<String> events = new ArrayList<>();

    static LoadResult load(AdLoader loader, Context context, AdInfo info) throws Exception {
        FutureTask<LoadResult> task = new FutureTask<>(() -> loader.loadAd(context, info));
        new Thread(task).start();
        // Polls every 5 ms. Each pass runs all tasks posted so far, including those the load
        // thread posted since the last pass.
        while (!task.isDone()) {
            idle();
            Thread.sleep(5);
        }
        // get rethrows any failure inside loadAd as ExecutionException, which the tests let
        // propagate.
        return task.get();
    }

    /**
     * Fills the request in place and returns the same object. pid is set to test for every
     * request.
     */
    static <T extends AdInfo> T info(T info, int format, String unitId) {
        info.format = format;
        info.unitId = unitId;
        info.pid = "test";
        return info;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void onAdClicked(AdData ad) {
        events.add("click");
    }

    @Override
    public void onAdImpression(AdData ad) {
        events.add("impression");
    }

    @Override
    public void onAdExtraEvent(AdData ad, int event, Map<String, Object> data) {
        // Only the event number is kept, so the data map never takes part in the assertions.
        events.add("event " + event);
    }
}
