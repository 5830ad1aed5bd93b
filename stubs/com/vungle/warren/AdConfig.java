// Stand-in for the Vungle SDK (not served here): play settings and banner sizes.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize {
        BANNER, VUNGLE_MREC
    }
}
