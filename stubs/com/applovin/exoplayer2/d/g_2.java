// Stand-in for AppLovin's bundled ExoPlayer (not served here): a DRM event dispatcher with no listeners.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public void a() {
        }

        public void b() {
        }

        public static void b(a_2 dispatcher, g_2 listener, int event) {
        }
    }
}
