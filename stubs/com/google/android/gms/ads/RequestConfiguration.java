// Stand-in for the Google Mobile Ads SDK (not served here): request settings (test devices).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private List<String> testDeviceIds = new ArrayList<>();

    public Builder toBuilder() {
        return new Builder().setTestDeviceIds(testDeviceIds);
    }

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public RequestConfiguration build() {
            return configuration;
        }
    }
}
