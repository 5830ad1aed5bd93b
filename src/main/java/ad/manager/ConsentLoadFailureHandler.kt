/*
 * Handles a failure to load the consent form. It sets the shared consent status to 0, logs a
 * failure event with the elapsed-time bucket, cancels the pending timeout on the main handler and
 * reports false through the once-only wrapper.
 */
package ad.manager

import ad.manager.ConsentHelper.Companion.CMP_EVENT
import ad.manager.ConsentHelper.Companion.CMP_TAG
import ad.manager.ConsentHelper.Companion.consentStatus
import ad.manager.ConsentHelper.Companion.describeElapsed
import ad.manager.ConsentHelper.Companion.mainHandler
import app.util.AdPlacementUtil
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import logging.Logger

class ConsentLoadFailureHandler(
    val helper: ConsentHelper,
    val requestTime: Long,
    val delayRunnable: Runnable,
    val listenerWrapper: ConsentHelper.OnceCallbackWrapper
) : UserMessagingPlatform.OnConsentFormLoadFailureListener {
    override fun onConsentFormLoadFailure(formError: FormError?) {
        consentStatus = 0

        AdPlacementUtil.logEventWithParams(CMP_EVENT, mapOf("portal" to describeElapsed(requestTime)), "Load", "Consent", "Fail")
        mainHandler.removeCallbacks(delayRunnable)
        Logger.log(CMP_TAG, "ConsentForm Error -> ${helper.consentInformation.consentStatus}")
        // If the timeout has already fired, the wrapper ignores this call.
        listenerWrapper.onResult(false)
    }
}
