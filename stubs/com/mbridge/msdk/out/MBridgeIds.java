// Stand-in for the Mintegral SDK (not served here): the placement and unit an event is about.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
