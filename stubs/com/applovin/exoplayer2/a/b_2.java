// Stand-in for AppLovin's bundled ExoPlayer (not served here): an analytics listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public interface b_2 {
    void a(m_2 events);
}
