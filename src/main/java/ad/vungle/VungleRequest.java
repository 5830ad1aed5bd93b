package ad.vungle;

import ad.model.AdInfo;

/** A Vungle source: {@code unitId} is the placement id. */
public class VungleRequest extends AdInfo {
}
