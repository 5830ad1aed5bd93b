// Stand-in for the UMP consent form: with no user to ask, showing it records the consent as obtained.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissed) {
        information.status = ConsentInformation.ConsentStatus.OBTAINED;
        dismissed.onConsentFormDismissed(null);
    }
}
