/*
 * Requests a consent information update through the User Messaging Platform and reports one
 * boolean result to a caller. requestConsent checks the shared feature flag and the stored consent
 * status, then builds the request parameters. It posts a timeout on the main looper and hands that
 * timeout runnable, with a OnceCallbackWrapper, to the success and failure listeners.
 * consentStatus, mainHandler and the logging constants live in the companion so the separate
 * listener and handler classes share them.
 */
package ad.manager

import app.util.AdPlacementUtil
import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.remoteconfig.AppRemoteConfig
import app.remoteconfig.ConfigReader
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import listener.ConsentUpdateFailureListener
import listener.ConsentUpdateSuccessListener

class ConsentHelper(val activity: Activity) {

    interface ConsentFormCallback

    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    /**
     * Obtained once per helper from the activity; the dismiss and load-failure handlers read the
     * current status through this field.
     */
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(activity)
    var consentForm: ConsentForm? = null

    init {
        // Seeds the shared companion status from the stored consent state, so requestConsent can
        // decide before any update runs.
        consentStatus = consentInformation.consentStatus
    }

    fun requestConsent(callback: ResultCallback?) {
        // Every exit path below reports through this wrapper, so the caller's callback runs at
        // most once.
        val listenerWrapper = OnceCallbackWrapper(callback)

        // featureEnabled is computed once from DisabledFlagSupplier, which yields false, so this
        // check reports false and returns before any request is made.
        if (!featureEnabled) {
            listenerWrapper.onResult(false)
            return
        }

        // no update is requested for these stored consent statuses
        if (consentStatus == 1 || consentStatus == 3) {
            listenerWrapper.onResult(false)
            return
        }

        val requestTime = System.currentTimeMillis()
        val builder = ConsentRequestParameters.Builder().apply {
            if (ConfigReader.isSuperTestMode()) {
                val debugSettings =
                    ConsentDebugSettings.Builder(activity).apply {
                        debugGeography = 1
                        testDeviceHashedIds.add("3A47DC13AB9D2867994E9F810BF451C2")
                        testDeviceHashedIds.add("65CA110B89AC3E2AD912AAF38148EB36")
                        testDeviceHashedIds.add("D92AC8E0CBAB2A6C5260303E178FF09A")
                        testDeviceHashedIds.add("DAF0B9A4BF040C27C2DFA10238C1129E")
                        developmentMode = true
                    }

                consentDebugSettings = debugSettings.build()
            }
            tagForUnderAgeOfConsent = false
        }

        val request = ConsentRequestParameters(builder)
        AdPlacementUtil.logEvent(CMP_EVENT, "Update")

        // Only super test mode reads the timeout from remote config. A non-numeric string makes
        // toLong throw, and a null string falls back to the default below.
        val timeoutValue = if (ConfigReader.isSuperTestMode())
            ConfigReader.getString(AppRemoteConfig.getInstance().remoteConfig, "cmp_update_timeout")?.toLong()
        else
            null

        val timeoutMillis = timeoutValue ?: 8000L             // fallback: 8 sec
        // Reports false if no listener has answered within timeoutMillis; if a listener answered
        // first, the wrapper drops this call.
        val timeoutEndpoint = Runnable { listenerWrapper.onResult(false) }
        mainHandler.postDelayed(timeoutEndpoint, timeoutMillis)

        val consentUpdateSuccessListener = ConsentUpdateSuccessListener(
            this,
            requestTime,
            timeoutEndpoint,
            listenerWrapper
        )

        val consentUpdateFailureListener = ConsentUpdateFailureListener(
            this,
            requestTime,
            timeoutEndpoint,
            listenerWrapper
        )

        consentInformation.requestConsentInfoUpdate(
            activity,
            request,
            consentUpdateSuccessListener,
            consentUpdateFailureListener
        )
    }

    private object DisabledFlagSupplier : () -> Boolean {
        override operator fun invoke(): Boolean = false
    }

    class OnceCallbackWrapper(delegate: ResultCallback?) :
        ResultCallback {

        val delegate: ResultCallback? = delegate

        var posted = false

        @Synchronized
        override fun onResult(success: Boolean) {
            if (posted) return
            posted = true
            delegate?.onResult(success)
        }
    }

    companion object {
        const val CMP_EVENT = "CMP"
        const val CMP_TAG = "CMPHelper"

        @JvmField
        var consentStatus: Int = 2
        @JvmStatic
        val featureEnabled: Boolean by lazy(DisabledFlagSupplier)
        val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Buckets the time since requestTime into a label. For example, 1500 ms gives 1-2s, 8000
         * ms gives 8-10s, and a negative difference falls into 0-0.3s.
         */
        fun describeElapsed(requestTime: Long): String {
            val elapsedMillis = System.currentTimeMillis() - requestTime
            return when {
                elapsedMillis < 300 -> "0-0.3s"
                elapsedMillis < 500 -> "0.3-0.5s"
                elapsedMillis < 1000 -> "0.5-1s"
                elapsedMillis < 2000 -> "1-2s"
                elapsedMillis < 3000 -> "2-3s"
                elapsedMillis < 4000 -> "3-4s"
                elapsedMillis < 5000 -> "4-5s"
                elapsedMillis < 8000 -> "5-8s"
                elapsedMillis < 10000 -> "8-10s"
                elapsedMillis < 20000 -> "10-20s"
                elapsedMillis < 30000 -> "20-30s"
                elapsedMillis < 40000 -> "30-40s"
                elapsedMillis < 50000 -> "40-50s"
                elapsedMillis < 60000 -> "50-60s"
                else -> ">1min"
            }
        }
    }
}
