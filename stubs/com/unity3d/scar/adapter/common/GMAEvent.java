// Stand-in for Unity Ads' SCAR adapter (not served here): its error codes.
package com.unity3d.scar.adapter.common;

public enum GMAEvent {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
