// Stand-in for AppLovin's bundled ExoPlayer (not served here): decoder counters.
package com.applovin.exoplayer2.c;

public class e_2 {
}
