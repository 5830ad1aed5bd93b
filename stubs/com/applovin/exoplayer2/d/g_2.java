// Stand-in for AppLovin's bundled ExoPlayer (not served here): a DRM event listener.
package com.applovin.exoplayer2.d;

public class g_2 {
    public interface a_2 {
        void b();
    }
}
