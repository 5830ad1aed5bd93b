/*
 * Abstract base declaring a result callback interface and holding a PowerManager instance
 * reference.
 */
package com.calrolin.gacha

import androidx.annotation.Keep
import app.power.PowerManager

abstract class GachaManager {

    interface ResultCallback {
        fun onResult()
    }

    @Keep
    private val powerManager = PowerManager.instance

}
