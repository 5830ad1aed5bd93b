// Stand-in for Firebase Remote Config's value (not served): the string it holds, parsed on read; an unset value reads 0/false/"".
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

public final class FirebaseRemoteConfigValueImpl implements FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    public FirebaseRemoteConfigValueImpl(String value, int source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public boolean asBoolean() {
        if (source == 0) {
            return false;
        }
        String v = value.trim().toLowerCase();
        // Firebase also takes t, yes, y and on as true.
        if (v.equals("true") || v.equals("1")) {
            return true;
        }
        if (v.equals("false") || v.equals("0")) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
    }

    @Override
    public double asDouble() {
        return source == 0 ? 0d : Double.parseDouble(value.trim());
    }

    @Override
    public long asLong() {
        return source == 0 ? 0L : Long.parseLong(value.trim());
    }

    @Override
    public String asString() {
        // Firebase returns "" for source 0, but this stub returns the held string.
        return value;
    }

    @Override
    public int getSource() {
        return source;
    }
}
