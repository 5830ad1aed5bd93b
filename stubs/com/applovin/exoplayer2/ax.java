// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ax extends g_2 {
    public static ax c(Bundle bundle) {
        return new ax();
    }
}
