/*
 * Builds ad errors in the GMA domain, each holding a GMAEvent code, a message and extra values
 * that are passed to WebViewAdsError. The two factories put the placement id into the message and
 * pack the placement id, metadata and message as the extra values.
 */
package com.unity3d.scar.adapter.common;

import admodel.AdConfig2;

public final class GMAAdsError extends WebViewAdsError {
    public GMAAdsError(Object... os) {
        // This form uses SCAR_NOT_PRESENT as the code, with a null message.
        super(GMAEvent.SCAR_NOT_PRESENT, null, os);
    }

    public static GMAAdsError adNotLoadedError(AdConfig2 adConfig) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", adConfig.placementId);
        return new GMAAdsError(GMAEvent.AD_NOT_LOADED_ERROR, message, new Object[]{adConfig.placementId, adConfig.metadata, message});
    }

    public static GMAAdsError queryNotFoundError(AdConfig2 adConfig) {
        String message = String.format("Missing queryInfoMetadata for ad %s", adConfig.placementId);
        return new GMAAdsError(GMAEvent.QUERY_NOT_FOUND_ERROR, message, new Object[]{adConfig.placementId, adConfig.metadata, message});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }

    public GMAAdsError(GMAEvent errorCode, String message, Object... os) {
        super(errorCode, message, os);
    }
}
