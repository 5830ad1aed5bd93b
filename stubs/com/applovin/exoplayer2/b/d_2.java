// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

public class d_2 extends com.applovin.exoplayer2.g_2 {
    public static d_2 b(Bundle bundle) {
        return new d_2();
    }
}
