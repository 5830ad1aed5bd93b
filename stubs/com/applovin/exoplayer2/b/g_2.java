// Stand-in for AppLovin's bundled ExoPlayer (not served here): the audio event dispatcher.
package com.applovin.exoplayer2.b;

import com.applovin.exoplayer2.c.e_2;

public class g_2 {
    public static class a_2 {
        public e_2 counters;

        public static void h(a_2 dispatcher, e_2 counters) {
            dispatcher.counters = counters;
        }
    }
}
