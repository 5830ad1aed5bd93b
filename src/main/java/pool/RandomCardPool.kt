package pool

import com.calrolin.gacha.GachaManagerImpl

/**
 * The pool of locked stickers a random draw picks from, and the "gacha_first_few_time" draw modes
 * still to be handed out (read once, under [lock]).
 */
object RandomCardPool {
    val lock = Any()

    var firstFewTimes: MutableList<Int>? = null

    /**
     * True only while GachaManagerImpl.countFor(2) is above zero.
     */
    fun isAvailable(): Boolean = GachaManagerImpl.countFor(2) > 0
}
