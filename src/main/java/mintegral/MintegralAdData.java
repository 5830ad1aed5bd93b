package mintegral;

import ad.model.AdData;

/** A Mintegral ad: {@code adObject} holds the MBBannerView. */
public class MintegralAdData extends AdData {
}
