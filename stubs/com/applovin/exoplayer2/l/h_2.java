// Stand-in for AppLovin's bundled ExoPlayer (not served here): an event handed to each listener.
package com.applovin.exoplayer2.l;

public interface h_2 {
    void accept(Object listener);
}
