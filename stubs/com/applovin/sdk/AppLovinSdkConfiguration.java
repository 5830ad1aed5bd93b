// Stand-in for the AppLovin SDK (not served here): the configuration handed over at start-up.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
