// Stand-in for the UMP consent request parameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public final ConsentDebugSettings consentDebugSettings;
    public final boolean tagForUnderAgeOfConsent;

    public static final class Builder {
        public ConsentDebugSettings consentDebugSettings;
        public boolean tagForUnderAgeOfConsent;
    }

    /**
     * Real UMP builds this via Builder.build() instead.
     */
    public ConsentRequestParameters(Builder builder) {
        consentDebugSettings = builder.consentDebugSettings;
        tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }
}
