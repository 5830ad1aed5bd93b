package app.power

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import app.AppContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/**
 * The energy spent to get a sticker: "current_power" (full at 5) in [prefs]; one point comes back
 * every [RECOVER_MS] counted from "last_got_time", which a spend from full stamps. Writers lock this
 * object and send [handler] message 1 so that [power] publishes the new count.
 */
object PowerManager {
    const val MAX_POWER = 5
    const val RECOVER_MS = 30 * 60 * 1000L

    @JvmStatic
    val instance: PowerManager get() = this

    /**
     * Read once, when the object is first used; a missing key means full.
     */
    private val powerFlow = MutableStateFlow(prefs().getInt("current_power", MAX_POWER))
    val power: StateFlow<Int> = powerFlow

    /**
     * Message 1 runs refresh on the main thread; every message is reported handled.
     */
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1) refresh()
        true
    }

    /** Milliseconds until the next point comes back, 0 when full; ticks every second. */
    val cooldown: Flow<Long> = flow {
        while (true) {
            // Each tick also calls refresh, which applies recovery and republishes the count.
            val left = if (refresh() >= MAX_POWER) 0L
            else prefs().getLong("last_got_time", 0L) + RECOVER_MS - System.currentTimeMillis()
            emit(left)
            delay(1000L)
        }
    }

    /**
     * AppContext.appContext must be set before the first call.
     */
    fun prefs(): SharedPreferences =
        AppContext.appContext.getSharedPreferences("power", Context.MODE_PRIVATE)

    fun hasPower(): Boolean = refresh() > 0

    /** Adds the points recovered since "last_got_time", publishes and returns the count. */
    private fun refresh(): Int = synchronized(this) {
        // Locked so two callers cannot both add the same recovered points.
        val prefs = prefs()
        var current = prefs.getInt("current_power", MAX_POWER)
        if (current < MAX_POWER) {
            val last = prefs.getLong("last_got_time", 0L)
            // Only whole periods count: 75 minutes since last gives 2 points.
            val recovered = ((System.currentTimeMillis() - last) / RECOVER_MS).toInt()
            if (recovered > 0) {
                current = minOf(MAX_POWER, current + recovered)
                prefs.edit().putInt("current_power", current)
                    .putLong("last_got_time", last + recovered * RECOVER_MS).apply()
            }
        }
        // Published even when unchanged; StateFlow ignores an equal value.
        powerFlow.value = current
        current
    }
}
