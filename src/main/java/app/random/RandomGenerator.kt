/*
 * Defines a random source from two primitives, nextBits and nextInt, and derives bounded int and
 * long values from them using power-of-two shortcuts and rejection sampling. SerializableRandom
 * forwards every call to the companion's shared implementation. That implementation is chosen once
 * by SDK level and is backed by a per-thread java.util.Random in both cases.
 */
package app.random

import java.io.Serializable

abstract class RandomGenerator {

    /** Returns the next `bits` bits from this random number generator's sequence. */
    abstract fun nextBits(bits: Int): Int

    abstract fun nextInt(): Int

    /** Returns a random integer between [from] (inclusive) and [until] (exclusive). */
    open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }

        // The difference wraps to a negative number when the range is wider than Int.MAX_VALUE;
        // Int.MIN_VALUE here means exactly 2^31 values.
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) {
                // For n = 8, numberOfLeadingZeros is 28, so nextBits(3) gives 0..7 with no
                // rejection.
                return from + nextBits(31 - Integer.numberOfLeadingZeros(n))
            }

            var bits: Int
            var value: Int
            do {
                bits = nextInt().ushr(1)
                value = bits % n
            } while (bits - value + (n - 1) < 0)
            return from + value
        } else {
            // The range spans more than half of all ints, so full draws are repeated until one
            // falls inside it.
            while (true) {
                val rnd = nextInt()
                if (rnd in from until until) return rnd
            }
        }
    }

    open fun nextLong(): Long {
        return (nextInt().toLong() shl 32) + nextInt()
    }

    open fun nextLong(until: Long): Long {
        return nextLongUntil(until)
    }

    /** Returns a random long between 0 (inclusive) and [until] (exclusive). */
    open fun nextLongUntil(until: Long): Long {
        require(until > 0L) { "Random range is empty: [0, $until)." }

        val n = until

        if (n > 0) {
            var bits: Long
            var v: Long
            if ((-n and n) == n) {
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                // A power-of-two bound up to 2^31 uses nextBits on the low word, and 2^32 takes
                // one unsigned int. A larger bound such as 2^40 adds nextBits(8) shifted left by
                // 32 to an unsigned low int.
                v = if (nLow != 0) {
                    val rndDown = nextBits(31 - Integer.numberOfLeadingZeros(nLow)).toLong() and 0xFFFFFFFFL
                    rndDown
                } else if (nHigh == 1) {
                    val rndLow = nextInt()
                    val rnd = (rndLow.toLong() and 0xFFFFFFFFL)
                    rnd
                } else {
                    val rndDown =
                        (nextBits(31 - Integer.numberOfLeadingZeros(nHigh)).toLong() shl 32) + (nextInt()
                            .toLong() and 0xFFFFFFFFL)
                    rndDown
                }
                return v
            }

            do {
                bits = nextLong().ushr(1)
                v = bits % n
            } while (bits - v + (n - 1) < 0)
            return v
        } else {
            while (true) {
                val rnd = nextLong()
                if (rnd in 0L until until) return rnd
            }
        }
    }

    class SerializableRandom : RandomGenerator(), Serializable {
        /**
         * Holds no state of its own, so every instance draws from the same shared implementation.
         */
        override fun nextBits(bits: Int) = RandomGenerator.implementation.nextBits(bits)
        override fun nextInt() = RandomGenerator.implementation.nextInt()
        override fun nextInt(from: Int, until: Int) = RandomGenerator.implementation.nextInt(from, until)
        override fun nextLong() = RandomGenerator.implementation.nextLong()
        override fun nextLong(until: Long) = RandomGenerator.implementation.nextLong(until)
        override fun nextLongUntil(until: Long) = RandomGenerator.implementation.nextLongUntil(until)
        fun nextInt(until: Int) = RandomGenerator.implementation.nextInt(until)
    }

    companion object {
        val implementation: AbstractRandom

        init {
            // a missing SDK version or 34 and above selects the platform source
            val sdkVersion: Int? = android.os.Build.VERSION.SDK_INT
            implementation = if (sdkVersion == null || sdkVersion >= 34) object : AbstractRandom() {
                override fun randomSource(): java.util.Random = java.util.concurrent.ThreadLocalRandom.current()
            } else ThreadLocalRandomSource()
        }

        val Default: SerializableRandom = SerializableRandom()
    }

}
