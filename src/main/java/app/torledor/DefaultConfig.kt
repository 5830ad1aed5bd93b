package app.torledor

import android.text.TextUtils
import android.util.Log
import app.coroutine.b0_2
import app.coroutine.d1_2
import app.coroutine.d2_2
import app.coroutine.e1_2
import app.coroutine.s0
import ad.loader.AdListenerHolder
import ad.loader.EmptyAdLoader
import ad.loader.MaxAdLoader
import ad.loader.MintegralAdLoader
import ad.loader.PangleAdLoader
import ad.loader.AdmobAppOpenLoader
import analytics.AdPlacementUtil
import crypto.r_2
import lifecycle.AutoUpdateLifecycleTarget
import ta.c0_2
import ta.d0_2
import va.w_2
import ka.t_2
import java.io.Closeable
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.TreeMap
import java.util.concurrent.Executor
import kotlin.reflect.KClass

open class DefaultConfig : r_2,	AutoUpdateLifecycleTarget {
    /**
     * Returns a new map on each call. TreeMap keys must be mutually comparable, or inserting
     * throws.
     */
    override fun c(): Any {
        return TreeMap<Any, Any>()
    }

    /**
     * INFO and above are always logged; DEBUG and VERBOSE only when enabled for the tag.
     */
    fun isLoggable(level: Int): Boolean {
        return level >= 4 || Log.isLoggable("FirebaseCrashlytics", level)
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
        var enabled: Boolean = false
        val instance = DefaultConfig()
        val conditionFalseGson = com.google.gson.b_2("CONDITION_FALSE")
        var contextRef: WeakReference<*>? = null
        var storageKeyPrefix: String? = ""
        var storageTag: String = ""
        var storageLabel: String = ""

        fun wrapSerializer(t: String, b: pa.b_2<Any?>): c0_2 {
            return c0_2(t, d0_2(b))
        }

        fun newDefaultCache(): d2_2 {
            return d2_2(null)
        }

        /**
         * This is the reverse of asCoroutineDispatcher. Unwrapping an existing executor keeps
         * round trips from nesting s0 and e1_2 wrappers.
         */
        fun asExecutor(b: b0_2): Executor {
            if (b is d1_2) {
                val executor: Executor? = b.M()
                if (executor != null) {
                    return executor
                }
            }
            return s0(b)
        }

        fun checkArgument(b: Boolean) {
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Null or empty keys are rejected, and the "LC_" prefix is reserved (case-sensitive).
         */
        fun checkKey(key: String?) {
            if (TextUtils.isEmpty(key)) {
                throw RuntimeException("TorleDor unaccept the empty key")
            }
            if (key?.startsWith("LC_") == true) {
                throw RuntimeException("TorleDor unaccept the key start with LC_")
            }
        }

        /**
         * 2..36 is the radix range Character and the number parsers accept.
         */
        fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix " + radix + " was not in valid range " + (2..36))
            }
        }

        /**
         * With no earlier failure, a close error propagates. Otherwise it is added as suppressed,
         * so the original throwable is not masked.
         */
        fun closeSafely(c: Closeable?, throwable: Throwable?) {
            if (c != null) {
                if (throwable == null) {
                    c.close()
                } else {
                    try {
                        c.close()
                    } catch (closeError: Throwable) {
                        AdPlacementUtil.addSuppressed(throwable, closeError)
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
            // Comparing uppercase, then lowercase of the uppercase forms, matches letters whose
            // uppercase forms differ but lowercase agree.
            val upperCharA = Character.toUpperCase(a)
            val upperCharB = Character.toUpperCase(b)
            if (upperCharA == upperCharB || Character.toLowerCase(upperCharA) == Character.toLowerCase(
                    upperCharB
                )
            ) {
                return true
            }
            return false
        }

        fun asCoroutineDispatcher(executor: Executor): b0_2 {
            if (executor is s0) {
                val b = executor.c
                if (b != null) {
                    return b
                }
            }
            return e1_2(executor)
        }

        fun getJavaClass(c: KClass<*>): Class<*> {
            return c.java
        }

        /**
         * Gives the boxed class for primitives: Int::class yields java.lang.Integer instead of
         * int.
         */
        fun getBoxedJavaClass(c: KClass<*>): Class<*> {
            val javaClass = c.java
            return if (!javaClass.isPrimitive) {
                javaClass
            } else c.javaObjectType
        }

        fun unwrapSegment(value: Any?): t_2 {
            // cb.f_2.g marks the absence of a segment. Any other value that is not a t_2 fails the
            // cast.
            return if (value === cb.f_2.g) throw IllegalStateException("Does not contain segment") else value as t_2
        }

        /**
         * Every handler runs. One that throws has its failure reported, and the loop continues.
         * The original throwable always reaches the thread's handler at the end.
         */
        fun handleUncaughtException(context: n9.f_2, throwable: Throwable) {
            for (handler in ka.e_2.a) {
                try {
                    handler.handleException(context, throwable)
                } catch (t: Throwable) {
                    // When a handler rethrows the same throwable, it is passed on as is, since a
                    // throwable can't suppress itself.
                    val result = if (throwable !== t)
                        RuntimeException("Exception while trying to handle coroutine exception",
                            t
                        ).apply { AdPlacementUtil.addSuppressed(this, throwable) }
                    else throwable
                    Thread.currentThread().apply { uncaughtExceptionHandler.uncaughtException(this, result) }
                }
            }
            // Attaching the context is best effort; a failure here must not hide the original
            // exception.
            try {
                AdPlacementUtil.addSuppressed(throwable, ka.f_2(context))
            } catch (ignored: Throwable) {
            }
            Thread.currentThread().apply { uncaughtExceptionHandler.uncaughtException(this, throwable) }
        }

        fun isEmptySegment(value: Any?): Boolean {
            return value === cb.f_2.g
        }

        /**
         * isSpaceChar also covers no-break spaces, which isWhitespace excludes.
         */
        fun isWhitespaceOrSpace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        fun getStorage(b: admodel.AdInfo): loader.AdLoader2 {
            // Chosen by enum ordinal, so reordering the network constants maps them to the wrong
            // loaders.
            return when (b.network.ordinal) {
                0 -> {
                    AdmobAppOpenLoader.getInstance()
                }

                1 -> {
                    PangleAdLoader.getInstance()
                }

                2 -> {
                    MaxAdLoader.getInstance()
                }

                3 -> {
                    AdListenerHolder.getInstance()
                }

                4 -> {
                    MintegralAdLoader.getInstance()
                }

                else -> {
                    // Any other ordinal gets one shared EmptyAdLoader, created once under the
                    // class lock and rechecked inside it.
                    if (EmptyAdLoader.instance != null) {
                        EmptyAdLoader.instance
                    } else {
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

        fun decodeWithDiscriminator(
            b: ua.b_2,
            discriminatorName: String,
            deserializer: ua.z_2,
            a: pa.a_2<Any?>
        ): Any? {
            return va.c0_2.b(
                w_2(b, deserializer, discriminatorName, a.a()),
                a)
        }

        fun clearRange(
            array: Array<Any?>,
            fromIndex: Int,
            toIndex: Int
        ) {
            // fromIndex is inclusive and toIndex exclusive. fromIndex >= toIndex clears nothing,
            // and out-of-bounds indices throw.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        fun serializerOf(e: d2.e_2, o: Type): pa.b_2<Any?> {
            // A failed lookup throws with the class's simple name, or a placeholder for local
            // classes.
            return pa.l_2.c(
                e,
                o,
                true) ?: throw pa.j_2(
                "Serializer for class '${pa.l_2.a(o).kotlin.simpleName ?: "<local class name not available>"}' is not found.\n"
                        + "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n",
            )
        }
    }
}
