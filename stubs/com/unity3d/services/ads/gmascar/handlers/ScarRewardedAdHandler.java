// Stand-in for the Unity Ads SDK (not served here): the handler of a SCAR rewarded ad's events.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
