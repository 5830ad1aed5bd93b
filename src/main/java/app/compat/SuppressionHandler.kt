package app.compat

import platform.ThrowableHandler

open class SuppressionHandler : ThrowableHandler() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkVer = SdkVersion.SDK_INT
        if (!(sdkVer != null && sdkVer < 19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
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
