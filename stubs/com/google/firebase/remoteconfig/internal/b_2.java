// Stand-in for Firebase remote config internals (not served here): a config update.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
    public static class a_2 {
    }
}
