// Stand-in for AppLovin's bundled ExoPlayer (not served here): bundled ad-playback values.
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public class a_2 extends g_2 {
    public static com.applovin.exoplayer2.h.a.a_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.h.a.a_2();
    }

    public static class a_3 extends g_2 {
        public static a_3 b(Bundle bundle) {
            return new a_3();
        }
    }
}
