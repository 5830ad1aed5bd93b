// Stand-in for AppLovin's bundled ExoPlayer (not served here): a media extractor.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public class e_2 implements h_2 {
    public static h_2[] b() {
        return new h_2[] {new e_2()};
    }
}
