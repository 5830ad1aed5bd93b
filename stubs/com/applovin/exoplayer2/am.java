// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class am extends g_2 {
    public static am b(Bundle bundle) {
        return new am();
    }
}
