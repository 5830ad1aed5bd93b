/*
 * Generates ints from a five-word shifting state plus an additive counter. It is seeded from two
 * ints and warmed up by discarding 64 outputs.
 */
package app.random

import java.io.Serializable

class XorShiftRandom(seed1: Int, seed2: Int) : RandomGenerator(), Serializable {
    var x: Int = seed1
    var y: Int = seed2
    var z: Int = 0
    var w: Int = 0
    var v: Int = seed1.inv()
    var addend: Int = seed1.shl(10) xor seed2.ushr(4)

    init {
        require((seed1 or seed2 or z or w or v) != 0) { "Initial state must have at least one non-zero element." }

        repeat(64) { nextInt() }
    }

    override fun nextBits(bitCount: Int): Int {
        return  nextInt()
            .ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextInt(): Int {
        var t = x
        t = t xor t.ushr(2)
        x = y
        y = z
        z = w
        val v0 = v
        w = v0
        // Each call shifts the words down one place and mixes the old first and last words into a
        // new last word. It then adds a counter that grows by 362437 per call.
        t = t xor (t shl 1) xor v0 xor (v0 shl 4)
        v = t
        addend += 362437
        return t + addend
    }
}
