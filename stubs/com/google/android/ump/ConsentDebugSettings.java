// Stand-in for the UMP debug settings (debug geography, test devices).
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class ConsentDebugSettings {
    public final int debugGeography;

    public static final class Builder {
        public int debugGeography;
        public List<String> testDeviceHashedIds = new ArrayList<>();
        public boolean developmentMode;

        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            // build keeps only the geography; test device ids and developmentMode are dropped.
            return new ConsentDebugSettings(debugGeography);
        }
    }

    ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }
}
