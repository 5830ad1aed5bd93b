// Stand-in for AppLovin's bundled ExoPlayer (not served here): a media extractor.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
