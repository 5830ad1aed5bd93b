// Stand-in for AppLovin's bundled ExoPlayer (not served here): a releasable DRM resource.
package com.applovin.exoplayer2.d;

public class h_2 {
    public interface a_2 {
        void release();
    }
}
