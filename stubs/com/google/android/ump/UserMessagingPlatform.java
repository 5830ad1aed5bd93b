// Stand-in for Google's User Messaging Platform (consent SDK), which is not served: the members the app calls.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation information;

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) {
            information = new ConsentInformation();
        }
        return information;
    }

    /**
     * Always succeeds at once; the real SDK loads the form asynchronously and can fail.
     */
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        success.onConsentFormLoadSuccess(new ConsentForm(getConsentInformation(context)));
    }
}
