package tasks;

import com.taltero.singleapp.base.flash.FlashActivity;
import com.taltero.singleapp.base.flash.SplashAdCallback;

import ad.manager.ConsentHelper;
import util.log.Stopwatch;

/** The app's result actions, picked by kind (7: the splash goes on to its ad, told whether the permission was rejected). */
public final class IndexedAction implements ConsentHelper.ResultCallback {
    public final int kind;
    public final Object first;
    public final Object second;

    public IndexedAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(boolean rejected) {
        if (kind == 7) {
            // first must be a FlashActivity and second a Stopwatch, or the casts throw
            // ClassCastException. Any other kind does nothing.
            new SplashAdCallback((FlashActivity) first, (Stopwatch) second).onResult(rejected);
        }
    }
}
