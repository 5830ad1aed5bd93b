// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

public class b_2 extends com.applovin.exoplayer2.g_2 {
    public static b_2 b(Bundle bundle) {
        return new b_2();
    }
}
