// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class x_2 extends g_2 {
    public static x_2 c(Bundle bundle) {
        return new x_2();
    }
}
