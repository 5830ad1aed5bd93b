package ad.max;

import ad.model.AdInfo;

/** A MAX source: {@code unitId} is the MAX ad unit id, {@code size} 3 asks for an MREC banner. */
public class AdRequest extends AdInfo {
}
