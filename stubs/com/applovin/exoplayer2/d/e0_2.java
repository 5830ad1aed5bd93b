// Stand-in for AppLovin's bundled ExoPlayer (not served here): its DRM sessions, which hold nothing here.
package com.applovin.exoplayer2.d;

public class e0_2 {
    public static void a() {
    }
}
