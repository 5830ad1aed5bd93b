// Stand-in for AppLovin's bundled ExoPlayer (not served here): a player message and its target.
package com.applovin.exoplayer2.l;

public class w_2 {
    public interface b_2 {
        void a(w_2 message);
    }

    public static void a(w_2 message, b_2 target) {
        target.a(message);
    }
}
