package app.adconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.taltero.singleapp.samoyed.R;

/** The app's remote config, with the defaults it ships (res/xml/remote_config_defaults.xml); read through ConfigReader. */
public final class AdConfig2 {
    private static AdConfig2 instance;

    public final FirebaseRemoteConfig remoteConfig;

    private AdConfig2() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public static synchronized AdConfig2 getInstance() {
        if (instance == null) {
            instance = new AdConfig2();
        }
        return instance;
    }
}
