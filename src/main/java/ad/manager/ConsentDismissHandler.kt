/*
 * Handles dismissal of the consent form. It copies the current consent status into the shared
 * ConsentHelper value and logs a failure event when the form reported an error. It then logs a
 * dismissal with the elapsed-time bucket since requestTime and reports true to the optional
 * callback.
 */
package ad.manager

import ad.manager.ConsentHelper.Companion.CMP_EVENT
import ad.manager.ConsentHelper.Companion.CMP_TAG
import ad.manager.ConsentHelper.Companion.consentStatus
import ad.manager.ConsentHelper.Companion.describeElapsed
import app.util.AdPlacementUtil
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import logging.Logger

class ConsentDismissHandler(
    val helper: ConsentHelper,
    val requestTime: Long,
    val callback: ConsentHelper.ResultCallback?
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        val info = helper.consentInformation
        consentStatus = info.consentStatus

        if (formError != null) {
            AdPlacementUtil.logEvent(CMP_EVENT, "Show", "Consent", "Fail")
        }

        AdPlacementUtil.logEventWithParams(
            CMP_EVENT,
            mapOf(
                "portal" to describeElapsed(requestTime)
            ),
            "Dismissed"
        )
        Logger.log(CMP_TAG, "ConsentForm Dismissed -> ${info.consentStatus}")
        // True is reported even when formError is non-null, and a null callback skips the report.
        callback?.onResult(true)
    }
}
