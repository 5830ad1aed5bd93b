// Stand-in for AppLovin's bundled ExoPlayer (not served here): the extractors a factory makes for a stream.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public class b0_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
