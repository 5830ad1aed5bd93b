// Stand-in for AppLovin's bundled ExoPlayer (not served here): hands an event to each listener of a set.
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public class p_2 {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 events);
    }

    public static void b(CopyOnWriteArraySet listeners, int event, a_2 action) {
        for (Object listener : listeners) {
            action.invoke(listener);
        }
    }
}
