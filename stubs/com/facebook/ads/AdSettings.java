// Stand-in for the Facebook Audience Network SDK (not served here): its settings.
package com.facebook.ads;

public class AdSettings {
    public enum IntegrationErrorMode { INTEGRATION_ERROR_CALLBACK_MODE }

    public static IntegrationErrorMode integrationErrorMode;
    public static boolean debugBuild;

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        integrationErrorMode = mode;
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }
}
