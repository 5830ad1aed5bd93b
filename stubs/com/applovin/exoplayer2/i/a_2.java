// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2.i;

import android.os.Bundle;

public class a_2 extends com.applovin.exoplayer2.g_2 {
    public static com.applovin.exoplayer2.i.a_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.i.a_2();
    }
}
