package startup;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.taltero.singleapp.samoyed.R;

import app.AppContext;
import logging.Logger;

/** The app's start-up steps, picked by kind (1: the Mintegral SDK, the one ad SDK AdManager.init starts through it, on the main thread). */
public final class InitRunnable implements Runnable {
    public final int kind;

    public InitRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing.
        if (kind == 1) {
            Logger.info("AD.AdManager", "init mintegral");
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            // The app id and key come from string resources. The SDK gets the application context,
            // not an activity.
            sdk.init(sdk.getMBConfigurationMap(AppContext.appContext.getString(R.string.mintegral_app_id),
                    AppContext.appContext.getString(R.string.mintegral_app_key)), AppContext.appContext);
        }
    }
}
