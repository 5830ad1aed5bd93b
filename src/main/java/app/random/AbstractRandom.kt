/*
 * Adapts the java.util.Random returned by randomSource to RandomGenerator, calling randomSource
 * again for every value.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomGenerator() {
    abstract fun randomSource(): Random

    override fun nextInt(): Int {
        return randomSource().nextInt()
    }

    override fun nextLong(): Long {
        return randomSource().nextLong()
    }

    /**
     * Keeps the top bitCount bits. The mask is all ones for a positive bitCount and zero for 0, so
     * 3 yields 0..7 and 0 yields 0.
     */
    override fun nextBits(bitCount: Int): Int {
        return  randomSource().nextInt()
            .ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    fun nextInt(until: Int): Int {
        return randomSource().nextInt(until)
    }
}
