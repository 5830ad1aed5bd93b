// Stand-in for AppLovin's bundled ExoPlayer (not served here): the extractor of a progressive media source.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.h_2;

public class s_2 {
    public interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }

    public final h_2[] extractors;

    public s_2(h_2[] extractors) {
        this.extractors = extractors;
    }
}
