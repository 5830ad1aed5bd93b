// Stand-in for the AppLovin SDK (not served here): mediation provider names.
package com.applovin.sdk;

public class AppLovinMediationProvider {
    public static final String MAX = "max";
    public static final String ADMOB = "admob";
}
