package com.unity3d.scar.adapter.common;

import admodel.AdConfig2;

/**
 * Builds errors reported under the "GMA" domain, each with an error code, an optional message and
 * extra arguments.
 */
public final class a_2 extends j_2 {
    /**
     * The vararg-only form always uses SCAR_NOT_PRESENT with a null message.
     */
    public a_2(Object... os) {
        super(b_2.SCAR_NOT_PRESENT, null, os);
    }

    public static a_2 a(AdConfig2 adConfig) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", adConfig.placementId);
        // The extra arguments are placement id, metadata, then the formatted message. A null
        // adConfig throws NullPointerException.
        return new a_2(b_2.AD_NOT_LOADED_ERROR, message, new Object[]{adConfig.placementId, adConfig.metadata, message});
    }

    public static a_2 b(AdConfig2 adConfig) {
        String message = String.format("Missing queryInfoMetadata for ad %s", adConfig.placementId);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, message, new Object[]{adConfig.placementId, adConfig.metadata, message});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public a_2(b_2 errorCode, String message, Object... os) {
        super(errorCode, message, os);
    }
}
