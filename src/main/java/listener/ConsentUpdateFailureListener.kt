/*
 * Handles a failed consent-information update: it cancels the pending timeout, logs the CMP event
 * with "portal" set to the elapsed-time description and the steps "Update" and "Fail", then
 * reports false through listenerWrapper.
 */
package listener

import ad.manager.ConsentHelper
import ad.manager.ConsentHelper.Companion.CMP_EVENT
import ad.manager.ConsentHelper.Companion.describeElapsed
import ad.manager.ConsentHelper.Companion.mainHandler
import app.util.AdPlacementUtil
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** The consent information could not be updated: reports false. */
class ConsentUpdateFailureListener(
    val helper: ConsentHelper,
    val requestTime: Long,
    val timeout: Runnable,
    val listenerWrapper: ConsentHelper.OnceCallbackWrapper
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError?) {
        // Removed first so the timeout does not also report after this answer.
        mainHandler.removeCallbacks(timeout)
        AdPlacementUtil.logEventWithParams(CMP_EVENT, mapOf("portal" to describeElapsed(requestTime)), "Update", "Fail")
        listenerWrapper.onResult(false)
    }
}
