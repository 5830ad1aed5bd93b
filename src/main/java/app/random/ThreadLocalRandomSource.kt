/*
 * Gives each thread its own java.util.Random, created on that thread's first call to randomSource.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : AbstractRandom() {
    val localRandom = object : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }

    override fun randomSource(): Random {
        return localRandom.get()
    }
}
