/*
 * Contract for loading banner, interstitial and rewarded ads. Each method takes a Context, an
 * AdConfig2 for the placement and a handler object of the matching ad type. The banner method also
 * takes the container layout that receives the ad, along with a width and a height.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;
import android.widget.RelativeLayout;

import admodel.AdConfig2;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface IScarAdapter {
    // Banner ad placed in the given container with the given size.
    void loadBannerAd(Context context, RelativeLayout bannerContainer, AdConfig2 adConfig, int width, int height, ScarBannerAdHandler scarBannerAdHandlerImpl);

    // Interstitial ad.
    void loadInterstitialAd(Context activity, AdConfig2 adConfig, ScarInterstitialAdHandler scarInterstitialAdHandlerImpl);

    // Rewarded ad.
    void loadRewardedAd(Context context, AdConfig2 adConfig, ScarRewardedAdHandler scarRewardedAdHandlerImpl);
}
