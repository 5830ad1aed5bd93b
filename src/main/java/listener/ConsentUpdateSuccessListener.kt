/*
 * Handles a successful consent-information update: it cancels the timeout, stores the new status
 * in the shared consentStatus, and logs the event. It then either reports false at once or loads
 * the consent form and shows it. ConsentDismissHandler or ConsentLoadFailureHandler then gives the
 * outcome.
 */
package listener

import ad.manager.ConsentDismissHandler
import ad.manager.ConsentHelper
import ad.manager.ConsentHelper.Companion.CMP_EVENT
import ad.manager.ConsentHelper.Companion.consentStatus
import ad.manager.ConsentHelper.Companion.describeElapsed
import ad.manager.ConsentHelper.Companion.mainHandler
import ad.manager.ConsentLoadFailureHandler
import app.util.AdPlacementUtil
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/** The consent information is up to date: shows the consent form when one is required, else reports false. */
class ConsentUpdateSuccessListener(
    val helper: ConsentHelper,
    val requestTime: Long,
    val timeout: Runnable,
    val listenerWrapper: ConsentHelper.OnceCallbackWrapper
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        // Cancelled before any other step, so the timeout cannot fire while the form loads or
        // shows.
        mainHandler.removeCallbacks(timeout)
        consentStatus = helper.consentInformation.consentStatus
        AdPlacementUtil.logEventWithParams(CMP_EVENT, mapOf("portal" to describeElapsed(requestTime)), "Update", "Success")
        // Any other status, such as NOT_REQUIRED or OBTAINED, ends here with false and no form.
        if (consentStatus != ConsentInformation.ConsentStatus.REQUIRED) {
            listenerWrapper.onResult(false)
            return
        }
        // The form is stored on the helper before it is shown.
        UserMessagingPlatform.loadConsentForm(helper.activity, { form ->
            helper.consentForm = form
            form.show(helper.activity, ConsentDismissHandler(helper, requestTime, listenerWrapper))
        }, ConsentLoadFailureHandler(helper, requestTime, timeout, listenerWrapper))
    }
}
