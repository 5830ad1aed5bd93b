// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ba_2 extends g_2 {
    public static ba_2 b(Bundle bundle) {
        return new ba_2();
    }

    public static class a_2 extends g_2 {
        public static ba_2.a_2 b(Bundle bundle) {
            return new ba_2.a_2();
        }
    }
}
