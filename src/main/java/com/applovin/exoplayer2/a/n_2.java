package com.applovin.exoplayer2.a;

import com.taltero.singleapp.base.flash.FlashActivity;
import com.taltero.singleapp.base.flash.SplashAdCallback;

import ad.manager.ConsentHelper;
import io.reactivex.functions.Consumer;
import util.log.Stopwatch;

/**
 * The splash's result callbacks, picked by kind. 7: consent is settled, so the splash may ask the
 * notification permission (e0_2 kind 7), or goes on at once where it is not asked. 10: the
 * permission answer (all granted) goes to the callback as "rejected".
 */
public final class n_2 implements Consumer<Object>, ConsentHelper.ResultCallback {
    /**
     * Other kinds do nothing in either callback. Kind 7 needs first as a FlashActivity and second
     * as a Stopwatch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public n_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResult(boolean success) {
        if (kind == 7) {
            FlashActivity activity = (FlashActivity) first;
            // adReady is set before postIfReady so that call sees it. The success value is
            // ignored.
            activity.adReady = true;
            activity.postIfReady((Stopwatch) second);
            // When no permission request is pending, the splash callback is driven at once with
            // false.
            if (!activity.notificationPermissionRequested) {
                new SplashAdCallback(activity, (Stopwatch) second).onResult(false);
            }
        }
    }

    @Override
    public void accept(Object granted) {
        // granted must be a non-null Boolean, or the cast or the unboxing throws.
        if (kind == 10) {
            ((ConsentHelper.ResultCallback) second).onResult(!((Boolean) granted));
        }
    }
}
