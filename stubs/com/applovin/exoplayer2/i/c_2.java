// Stand-in for AppLovin's bundled ExoPlayer (not served here): a subtitle decoder that takes back its output buffers.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    final ArrayDeque<k_2> available = new ArrayDeque<>();

    public static void a(c_2 decoder, k_2 buffer) {
        decoder.available.add(buffer);
    }
}
