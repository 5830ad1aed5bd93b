package ad.max;

import ad.model.AdData;

/** A MAX ad: {@code adObject} holds the MaxAdView, MaxInterstitialAd, MaxRewardedAd, MaxAppOpenAd or NativeAdResult. */
public class AdSlot extends AdData {
}
