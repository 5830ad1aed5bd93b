// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class o_2 extends g_2 {
    public static o_2 b(Bundle bundle) {
        return new o_2();
    }
}
