// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ac extends g_2 {
    public static ac b(Bundle bundle) {
        return new ac();
    }
}
