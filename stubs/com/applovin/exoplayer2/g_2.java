// Stand-in for AppLovin's bundled ExoPlayer (not served here): a value that can be restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class g_2 {
    public interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
