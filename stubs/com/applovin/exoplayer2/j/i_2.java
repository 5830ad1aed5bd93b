// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class i_2 extends g_2 {
    public static i_2 b(Bundle bundle) {
        return new i_2();
    }
}
