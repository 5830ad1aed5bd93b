// Stand-in for AppLovin's bundled ExoPlayer (not served here): a range check of track selection.
package com.applovin.exoplayer2.g.e;

public class g_2 {
    public interface a_2 {
        boolean evaluate(int lo, int hi, int target, int first, int last);
    }

    public static boolean c(int lo, int hi, int target, int first, int last) {
        return target >= lo && target <= hi && first <= last;
    }
}
