// Stand-in for the Unity Ads SDK (not served here): the handler of a SCAR banner ad's events.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
