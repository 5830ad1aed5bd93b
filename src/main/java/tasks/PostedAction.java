package tasks;

import android.app.Activity;

import com.applovin.exoplayer2.a.n_2;
import com.taltero.singleapp.base.flash.FlashActivity;

import util.log.Stopwatch;

/** The app's posted actions, picked by kind (5: close the activity; 7: the splash is up, it asks consent next). */
public final class PostedAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((Activity) target).finish();
        } else if (kind == 7) {
            FlashActivity activity = (FlashActivity) target;
            // Set before consent is requested, so the flag is already true when the consent result
            // arrives.
            activity.splashReady = true;
            // The new Stopwatch starts timing here, at the consent request.
            activity.consentHelper.requestConsent(new n_2(7, activity, new Stopwatch()));
        }
    }
}
