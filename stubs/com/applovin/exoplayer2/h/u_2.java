// Stand-in for AppLovin's bundled ExoPlayer (not served here): the progressive media extractor built on an extractors factory.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public final class u_2 implements s_2 {
    final l_2 extractors;

    u_2(l_2 extractors) {
        this.extractors = extractors;
    }

    public static final class a_2 {
        public static s_2 b(l_2 extractors) {
            return new u_2(extractors);
        }
    }
}
