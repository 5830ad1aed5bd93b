// Stand-in for AppLovin's bundled ExoPlayer (not served here): bundled track-selection values.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class c_2 {
    public static class c_3 extends g_2 {
        public static c_3 d(Bundle bundle) {
            return new c_3();
        }
    }

    public static class e_2 extends g_2 {
        public static e_2 b(Bundle bundle) {
            return new e_2();
        }
    }
}
