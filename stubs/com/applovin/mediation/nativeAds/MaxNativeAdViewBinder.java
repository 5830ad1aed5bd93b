// Stand-in for the AppLovin MAX SDK (not served here): which views of the app's layout show a native ad's parts.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    final View mainView;

    MaxNativeAdViewBinder(View mainView) {
        this.mainView = mainView;
    }

    public static class Builder {
        private final View mainView;

        public Builder(View mainView) {
            this.mainView = mainView;
        }

        /**
         * Ids are ignored here; the real binder records them.
         */
        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(mainView);
        }
    }
}
