// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class p_2 extends g_2 {
    public static p_2 b(Bundle bundle) {
        return new p_2();
    }
}
