/*
 * Reads remote config values and lets a separate dev-tools content provider override them once a
 * test-mode handshake succeeds. isSuperTestMode runs that handshake under a lock and caches the
 * outcome on every path. It checks that the provider answers, sends it a timestamped challenge and
 * an encrypted value, and accepts only a reply that decrypts to the same challenge. The typed
 * getters and isGachaRandomClear query the provider only while that flag is true, falling back to
 * FirebaseRemoteConfig when no row comes back. Success also registers RemoteConfigReceiver.
 */
package app.remoteconfig

import android.content.Context
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import analytics.AnalyticsUtil
import crypto.CryptoUtil
import app.AppContext
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import org.json.JSONException

object ConfigReader {
    /**
     * Null until the first check finishes. After that, every call returns the stored answer,
     * including a false stored after a transient failure.
     */
    private var testModeCache: Boolean? = null
    /**
     * The lazy keeps whatever ContextProvider returned on first access, so a null app context at
     * that moment makes every later getContext cast fail.
     */
    private val contextLazy = lazy(ContextProvider)

    @JvmStatic
    fun getContext(): Context =
        contextLazy.value as Context

    // Asks the config provider for test mode and checks its signed reply; the result is cached.
    @JvmStatic
    fun isSuperTestMode(): Boolean {
        // Fast path outside the lock. The same check repeats inside, so only one thread ever runs
        // the handshake.
        val value = testModeCache
        if (value != null) {
            return value
        }
        synchronized(this) {
            val cached = testModeCache
            if (cached != null) {
                return cached
            }
            return try {
                val context = AppContext.appContext ?: run {
                    testModeCache = false
                    return false
                }
                // First query, with selection "super_test_mode". Only the presence of a first row
                // matters; its contents are never read.
                val cursor = context.contentResolver.query(
                    Uri.parse("content://com.example.devtools.provider/config"),
                    null,
                    "super_test_mode",
                    null,
                    null
                ) ?: run {
                    testModeCache = false
                    return false
                }
                if (!cursor.moveToFirst()) {
                    cursor.close()
                    testModeCache = false
                    return false
                }
                cursor.close()

                // The challenge is the prefix plus the current time in milliseconds, so each
                // handshake sends a different string.
                val timestamp = "SuperMan:" + System.currentTimeMillis()
                if (TextUtils.isEmpty(timestamp)) {
                    testModeCache = false
                    return false
                }
                // Only the pair's second element goes out, encrypted and Base64-encoded. The first
                // element stays local and is used for decryption at the end.
                val keyPair = CryptoUtil.generateKeyPair() ?: run {
                    testModeCache = false
                    return false
                }
                val encrypted = CryptoUtil.encryptWithPublicKey(keyPair.second as ByteArray)
                val contentResolver = context.contentResolver
                var encoded = ""
                if (encrypted != null) {
                    try {
                        // Flag 0 is Base64.DEFAULT, which ends the output with a newline, so trim
                        // removes it. If encryption or encoding fails, an empty string is sent
                        // instead.
                        encoded = Base64.encodeToString(encrypted, 0).trim()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // Second query, with selection "super_test_security". The challenge and the
                // encoded value go as the two selection arguments, in that order.
                val response = contentResolver.query(
                    Uri.parse("content://com.example.devtools.provider/config"),
                    null,
                    "super_test_security",
                    AnalyticsUtil.asList(arrayOf(timestamp, encoded)).toTypedArray(),
                    null
                ) ?: run {
                    testModeCache = false
                    return false
                }
                if (!response.moveToFirst()) {
                    response.close()
                    testModeCache = false
                    return false
                }
                val responseValue = response.getString(0)
                response.close()
                if (TextUtils.isEmpty(responseValue)) {
                    testModeCache = false
                    return false
                }
                val decoded = if (!TextUtils.isEmpty(responseValue)) {
                    try {
                        // A malformed reply decodes to null, which is then passed to decryptRsa.
                        Base64.decode(responseValue, 0)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        null
                    }
                } else {
                    null
                }
                val verification = CryptoUtil.decryptRsa(keyPair.first as ByteArray, decoded) ?: run {
                    testModeCache = false
                    return false
                }

                // The decrypted bytes, read as UTF-8, must equal the challenge exactly. For
                // example, "SuperMan:<millis>" must come back unchanged, or test mode stays off.
                if (!TextUtils.equals(String(verification, Charsets.UTF_8), timestamp)) {
                    testModeCache = false
                    false
                } else {
                    testModeCache = true
                    // The cache stops any rerun of this branch, so the receiver is registered at
                    // most once per process.
                    AppContext.appContext?.registerReceiver(
                        RemoteConfigReceiver(),
                        IntentFilter("com.example.devtools")
                    )
                    true
                }
            } catch (exception: Exception) {
                testModeCache = false
                exception.printStackTrace()
                false
            }
        }
    }

    /**
     * In test mode the provider gets the key as selection and [key, package name] as arguments.
     * parseBoolean gives true only for "true" in any case, so any other override text reads as
     * false.
     */
    @JvmStatic
    fun getBoolean(
        remoteConfig: FirebaseRemoteConfig,
        key: String
    ): Boolean {
        if (!isSuperTestMode()) {
            return remoteConfig.getBoolean(key)
        }
        val context = getContext()
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.example.devtools.provider/config"),
            null,
            key,
            arrayOf(key, context.packageName),
            null
        )
        try {
            return if (cursor != null && cursor.moveToFirst()) {
                java.lang.Boolean.parseBoolean(cursor.getString(0))
            } else {
                remoteConfig.getBoolean(key)
            }
        } finally {
            try {
                cursor?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Reads "taichi30_value" straight from the cached containers and ignores test mode. The
     * primary cache wins and is marked as read. A missing or non-numeric primary value falls to
     * the fallback cache without that mark. When both are missing, a 0.0 result is reported as a
     * missing Double.
     */
    @JvmStatic
    fun getTaichi30Value(remoteConfig: FirebaseRemoteConfig): Double {
        val configStore = remoteConfig.configStore
        val primaryCache = configStore.primaryCache
        val primary = ConfigGetParameterHandler.getContainer(primaryCache)
        val version = if (primary != null) {
            try {
                primary.json.getDouble("taichi30_value")
            } catch (exception: JSONException) {
                null
            }
        } else {
            null
        }
        return if (version != null) {
            configStore.onValueRead(ConfigGetParameterHandler.getContainer(primaryCache), "taichi30_value")
            version
        } else {
            val fallback = ConfigGetParameterHandler.getContainer(configStore.fallbackCache)
            var fallbackVersion: Double? = null
            if (fallback != null) {
                try {
                    fallbackVersion = fallback.json.getDouble("taichi30_value")
                } catch (exception: JSONException) {
                }
            }
            fallbackVersion ?: run {
                ConfigGetParameterHandler.reportMissing("taichi30_value", "Double")
                0.0
            }
        }
    }

    /**
     * Uses the same query shape as getBoolean. A non-numeric override makes parseLong throw
     * NumberFormatException, which reaches the caller after the finally block closes the cursor.
     */
    @JvmStatic
    fun getLong(
        remoteConfig: FirebaseRemoteConfig,
        key: String
    ): Long {
        if (!isSuperTestMode()) {
            return remoteConfig.getLong(key)
        }
        val context = getContext()
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.example.devtools.provider/config"),
            null,
            key,
            arrayOf(key, context.packageName),
            null
        )
        try {
            return if (cursor != null && cursor.moveToFirst()) {
                java.lang.Long.parseLong(cursor.getString(0))
            } else {
                remoteConfig.getLong(key)
            }
        } finally {
            try {
                cursor?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Returns the override text as stored. A null column gives null, which is why the return type
     * is nullable.
     */
    @JvmStatic
    fun getString(
        remoteConfig: FirebaseRemoteConfig,
        key: String
    ): String? {
        if (!isSuperTestMode()) {
            return remoteConfig.getString(key)
        }
        val context = getContext()
        val cursor = context.contentResolver.query(
            Uri.parse("content://com.example.devtools.provider/config"),
            null,
            key,
            arrayOf(key, context.packageName),
            null
        )
        try {
            return if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                remoteConfig.getString(key)
            }
        } finally {
            try {
                cursor?.close()
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Returns null outside test mode or when the provider has no row, so callers can tell "no
     * override" from false.
     */
    fun isGachaRandomClear(): Boolean? {
        if (!isSuperTestMode()) {
            return null
        }
        val value = queryConfigValue(getContext(), "gacha_got_random_clear")
        return value?.let { java.lang.Boolean.parseBoolean(it) }
    }

    /**
     * Shared lookup: it returns the first column of the first row, or null. The cursor is closed
     * on every path, and errors from close are ignored.
     */
    private fun queryConfigValue(context: Context, key: String): String? {
        var resultValue: String? = null
        var cursor: Cursor? = null

        try {
            cursor = context.contentResolver.query(
                Uri.parse("content://com.example.devtools.provider/config"),
                null,
                key,
                arrayOfNulls<String>(2).apply {
                    this[0] = key
                    this[1] = context.packageName
                },
                null
            )
            if (cursor?.moveToFirst() == true) {
                resultValue = cursor.getString(0)
            }
        } finally {
            try {
                cursor?.close()
            } catch (ignored: Throwable) {
            }
        }

        return resultValue

    }

    /**
     * Initializer for contextLazy. It runs only on the first getContext call.
     */
    private object ContextProvider : () -> Any? {
        override fun invoke(): Any? =
            AppContext.appContext
    }
}
