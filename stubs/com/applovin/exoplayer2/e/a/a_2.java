// Stand-in for AppLovin's bundled ExoPlayer (not served here): a media extractor.
package com.applovin.exoplayer2.e.a;

import com.applovin.exoplayer2.e.h_2;

public class a_2 implements h_2 {
    public static h_2[] e() {
        return new h_2[] {new a_2()};
    }
}
