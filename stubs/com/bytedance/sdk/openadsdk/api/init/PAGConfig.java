// Stand-in for the Pangle SDK (not served here): its start-up settings.
package com.bytedance.sdk.openadsdk.api.init;

/**
 * Only appId is kept; the builder ignores every other option, unlike in Pangle's SDK.
 */
public class PAGConfig {
    String appId;

    public static class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debug) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder setChildDirected(int childDirected) {
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
