// Stand-in for AppLovin's bundled ExoPlayer (not served here): a bundled value type.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ak extends g_2 {
    public ak(Bundle bundle) {
    }
}
