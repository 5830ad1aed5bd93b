/*
 * Checks that XorShiftRandom repeats Kotlin's seeded Random draw for draw, and that it refuses an
 * empty range.
 */
package app.random

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class XorShiftRandomTest {
    @Test
    fun seededCountsRepeatAndMatchTheStandardSequence() {
        val seed = 1234
        // seed shr 31 is the sign word: 0 for 1234, -1 for a negative seed.
        val ours = XorShiftRandom(seed, seed shr 31)
        val reference = Random(seed)
        repeat(20) { assertEquals(reference.nextInt(100, 5000), ours.nextInt(100, 5000)) }
    }

    @Test
    fun emptyRangeIsRefused() {
        // nextInt(5, 5) has no values, so it throws.
        assertThrows(IllegalArgumentException::class.java) { XorShiftRandom(1, 0).nextInt(5, 5) }
    }
}
