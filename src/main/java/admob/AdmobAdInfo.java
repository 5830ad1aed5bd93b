package admob;

import com.google.android.gms.ads.AdSize;

import ad.model.AdInfo;

/** An AdMob source: {@code unitId} is the AdMob ad unit id. */
public class AdmobAdInfo extends AdInfo {
    /** The banner size: a medium rectangle for raw size 3, as the other networks read it, else a banner. */
    public AdSize getAdSize() {
        // Any other raw size, 0 included, gets the standard 320x50 banner.
        return size == 3 ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER;
    }
}
