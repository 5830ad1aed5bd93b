// Stand-in for Firebase Remote Config's value type (not served): one value read in the types the app asks for.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    boolean asBoolean();

    double asDouble();

    long asLong();

    String asString();

    /** 2: fetched (remote), 1: from the defaults, 0: neither (static default). */
    int getSource();
}
