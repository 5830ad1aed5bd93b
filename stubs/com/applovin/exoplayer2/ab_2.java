// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ab_2 extends g_2 {
    public static ab_2 b(Bundle bundle) {
        return new ab_2();
    }

    public static class e_2 extends g_2 {
        public static e_2 b(Bundle bundle) {
            return new e_2();
        }
    }
}
