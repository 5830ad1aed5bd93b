// Stand-in for the AppLovin SDK (not served here): its settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean verbose) {
        verboseLogging = verbose;
    }
}
