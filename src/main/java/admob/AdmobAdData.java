package admob;

import ad.model.AdData;

/** An AdMob ad: {@code adObject} holds the AdView, InterstitialAd, RewardedAd, AppOpenAd or NativeAd. */
public class AdmobAdData extends AdData {
}
