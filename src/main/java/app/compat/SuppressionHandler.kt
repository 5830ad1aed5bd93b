/*
 * Attaches one throwable to another as a suppressed exception, after reading the Android SDK level
 * through reflection. SdkVersion resolves that level once, giving null when the Build class is
 * missing or unreadable or when it reports a non-positive value.
 */
package app.compat

open class SuppressionHandler {
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVer = SdkVersion.SDK_INT
        if (!(sdkVer != null && sdkVer < 19)) {
            cause.addSuppressed(exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersion {
        val SDK_INT: Int? = run {
            val sdkInt = try {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val sdkIntField = buildClass.getField("SDK_INT").get(null)
                sdkIntField as? Int
            } catch (e: Throwable) {
                null
            }
            if (sdkInt != null && sdkInt > 0) sdkInt else null
        }
    }
}
