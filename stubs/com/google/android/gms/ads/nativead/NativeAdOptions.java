// Stand-in for the Google Mobile Ads SDK (not served here): native ad options.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static class Builder {
        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean urls) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        /**
         * Settings above are dropped; the SDK keeps them.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
