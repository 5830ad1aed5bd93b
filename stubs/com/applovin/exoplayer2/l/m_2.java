// Stand-in for AppLovin's bundled ExoPlayer (not served here): the set of events handed on with a callback.
package com.applovin.exoplayer2.l;

public class m_2 {
}
