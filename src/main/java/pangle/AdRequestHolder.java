package pangle;

import ad.model.AdData;

/** A Pangle ad: {@code adObject} holds the PAGBannerAd, PAGInterstitialAd, PAGRewardedAd, PAGNativeAd or PAGAppOpenAd. */
public class AdRequestHolder extends AdData {
}
