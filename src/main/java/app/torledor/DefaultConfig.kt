/*
 * Gathers small shared helpers around a Gson ObjectConstructor that builds an empty TreeMap.
 * Instances log under a fixed tag, filtered by level. The companion holds shared mutable settings
 * and static helpers: argument, key and radix checks, closing a resource without hiding an earlier
 * error, case-insensitive character comparison, Java class lookup, choosing an ad loader for an
 * AdInfo, and nulling an array range. No helper keeps state between calls except the lazily
 * created empty loader.
 */
package app.torledor

import android.text.TextUtils
import android.util.Log
import ad.loader.VungleAdLoader
import ad.loader.EmptyAdLoader
import ad.loader.MaxAdLoader
import ad.loader.MintegralAdLoader
import ad.loader.PangleAdLoader
import ad.loader.AdmobAdLoader
import ad.base.AdLoader
import ad.model.AdInfo
import com.google.gson.internal.ObjectConstructor
import java.io.Closeable
import java.lang.ref.WeakReference
import java.util.TreeMap
import kotlin.reflect.KClass

open class DefaultConfig : ObjectConstructor<Any> {
    override fun construct(): Any {
        // Each call returns a new, empty, key-sorted map, so Gson fills a fresh instance every
        // time.
        return TreeMap<Any, Any>()
    }

    fun isLoggable(level: Int): Boolean {
        // INFO, WARN, ERROR and ASSERT always pass; DEBUG and VERBOSE pass only when Android
        // logging is enabled for this tag at that level.
        return level >= Log.INFO || Log.isLoggable("FirebaseCrashlytics", level)
    }

    fun d(msg: String?) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", msg, null)
        }
    }

    fun v(msg: String?) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", msg, null)
        }
    }

    fun w(msg: String?, throwable: Exception?) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", msg, throwable)
        }
    }

    companion object {
        @JvmField
        var enabled: Boolean = false
        val instance = DefaultConfig()
        val conditionFalseGson = Any()
        @JvmField
        var contextRef: WeakReference<*>? = null

        /** The common ad config used when the remote one cannot be read. */
        @JvmField
        val defaultAdCommonConf = "{\"cache_time\":3600000,\"open_ad_interval\":30000}"
        var storageKeyPrefix: String? = ""
        var storageTag: String = ""
        var storageLabel: String = ""

        fun checkArgument(b: Boolean) {
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        fun checkKey(key: String?) {
            // TextUtils.isEmpty is true for both null and an empty string, so a null key also
            // throws.
            if (TextUtils.isEmpty(key)) {
                throw RuntimeException("TorleDor unaccept the empty key")
            }
            if (key?.startsWith("LC_") == true) {
                throw RuntimeException("TorleDor unaccept the key start with LC_")
            }
        }

        fun checkRadix(radix: Int) {
            // 2 to 36 is the range Character.digit and Integer.toString accept, e.g. 16 passes and
            // 37 throws.
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + (2..36))
            }
        }

        fun closeSafely(c: Closeable?, throwable: Throwable?) {
            if (c != null) {
                // With no earlier error, a failure in close propagates to the caller; otherwise it
                // is attached as suppressed, so the earlier error stays the one reported.
                if (throwable == null) {
                    c.close()
                } else {
                    try {
                        c.close()
                    } catch (closeError: Throwable) {
                        throwable.addSuppressed(closeError)
                    }
                }
            }
        }

        fun equalsIgnoreCaseChar(a: Char, b: Char, ignoreCase: Boolean): Boolean {
            if (a == b) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperCharA = Character.toUpperCase(a)
            val upperCharB = Character.toUpperCase(b)
            // Upper-casing alone misses characters whose upper-case forms differ but fold to the
            // same lower case, so both mappings are compared.
            if (upperCharA == upperCharB || Character.toLowerCase(upperCharA) == Character.toLowerCase(
                    upperCharB
                )
            ) {
                return true
            }
            return false
        }

        fun getJavaClass(c: KClass<*>): Class<*> {
            return c.java
        }

        fun getBoxedJavaClass(c: KClass<*>): Class<*> {
            val javaClass = c.java
            // For Int::class, java gives the primitive int, so java.lang.Integer is returned
            // instead.
            return if (!javaClass.isPrimitive) {
                javaClass
            } else c.javaObjectType
        }

        fun isWhitespaceOrSpace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun loaderFor(adInfo: AdInfo): AdLoader {
            // Branches on the enum's declaration position, so reordering or inserting network
            // constants changes which loader each network gets; positions above 4 fall back to the
            // empty loader.
            return when (adInfo.network.ordinal) {
                0 -> {
                    AdmobAdLoader.getInstance()
                }

                1 -> {
                    PangleAdLoader.getInstance()
                }

                2 -> {
                    MaxAdLoader.getInstance()
                }

                3 -> {
                    VungleAdLoader.getInstance()
                }

                4 -> {
                    MintegralAdLoader.getInstance()
                }

                else -> {
                    if (EmptyAdLoader.instance != null) {
                        EmptyAdLoader.instance
                    } else {
                        // The check is repeated under the class lock, so two threads that both saw
                        // null still create only one loader.
                        synchronized(EmptyAdLoader::class.java) {
                            if (EmptyAdLoader.instance == null) {
                                EmptyAdLoader.instance = EmptyAdLoader()
                            }
                        }
                        EmptyAdLoader.instance
                    }
                }
            }
        }

        fun clearRange(
            array: Array<Any?>,
            fromIndex: Int,
            toIndex: Int
        ) {
            // fromIndex is inclusive and toIndex exclusive; equal bounds clear nothing, and bounds
            // outside the array throw.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }
    }
}
