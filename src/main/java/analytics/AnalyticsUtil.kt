package analytics

import app.AppContext
import kotlinx.coroutines.flow.Flow

/** Small helpers of the app's event logging and flows. */
object AnalyticsUtil {
    @JvmStatic
    fun logEvent(name: String) {
        // Uses the app-wide context, so AppContext.appContext must be set first.
        Analytics.logEvent(AppContext.appContext, name, emptyMap())
    }

    @JvmStatic
    fun <T> asList(array: Array<T>): List<T> = array.asList()

    suspend fun <T> collectWith(flow: Flow<T>, action: suspend (T) -> Unit) {
        // Suspends until the flow completes; actions run one item at a time, in order.
        flow.collect { action(it) }
    }

    /** The "portal" event parameter: where the user came from. */
    @JvmStatic
    fun portalParam(portal: String): Pair<String, String> = "portal" to portal

    @JvmStatic
    fun sourcePairs(source: String): Array<Pair<String, String>> = arrayOf(portalParam(source))
}
