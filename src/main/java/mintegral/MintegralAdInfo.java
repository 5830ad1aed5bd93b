package mintegral;

import com.mbridge.msdk.out.BannerSize;

import ad.model.AdInfo;

/** A Mintegral source: {@code unitId} is the Mintegral ad unit id. */
public class MintegralAdInfo extends AdInfo {
    /** The banner size in dp: 300x250 for raw size 3 (a medium rectangle), else 320x50. */
    public BannerSize getSize() {
        // Any raw size other than 3 falls back to 320x50, so a new size value needs its own branch
        // here.
        return size == 3 ? new BannerSize(300, 250) : new BannerSize(320, 50);
    }
}
