package maxads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/** A loaded MAX native ad with the loader that renders and destroys it. */
public final class NativeAdResult {
    public final MaxNativeAdLoader loader;
    public final MaxAd nativeAd;

    /**
     * Neither value is checked for null, and the pair is fixed once built.
     */
    public NativeAdResult(MaxNativeAdLoader loader, MaxAd nativeAd) {
        this.loader = loader;
        this.nativeAd = nativeAd;
    }
}
