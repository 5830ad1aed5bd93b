/*
 * Lazily creates a single wrapper around Firebase Remote Config and registers the bundled XML
 * defaults when it is first built.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.taltero.singleapp.samoyed.R;

/** The app's remote config, with the defaults it ships (res/xml/remote_config_defaults.xml); read through ConfigReader. */
public final class AppRemoteConfig {
    private static AppRemoteConfig instance;

    public final FirebaseRemoteConfig remoteConfig;

    private AppRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults are applied asynchronously, so a read made right after the first
        // getInstance may not see them yet.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * The method is synchronized, so threads racing on first use still build only one instance.
     */
    public static synchronized AppRemoteConfig getInstance() {
        if (instance == null) {
            instance = new AppRemoteConfig();
        }
        return instance;
    }
}
