// Stand-in for the UMP consent state: with no consent service, consent is required only for the debug EEA geography.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    int status = ConsentStatus.UNKNOWN;

    public int getConsentStatus() {
        return status;
    }

    /**
     * Status comes only from the debug geography, with no server call: 1 (EEA) gives REQUIRED,
     * else NOT_REQUIRED; failure is never called.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        ConsentDebugSettings debug = params.consentDebugSettings;
        boolean eea = debug != null && debug.debugGeography == 1;
        if (status != ConsentStatus.OBTAINED) {
            status = eea ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
        }
        success.onConsentInfoUpdateSuccess();
    }
}
