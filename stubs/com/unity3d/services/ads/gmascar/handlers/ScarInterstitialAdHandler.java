// Stand-in for the Unity Ads SDK (not served here): the handler of a SCAR interstitial ad's events.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
