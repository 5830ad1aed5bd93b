/*
 * Kept data pair of an id and an original string, with a fixed toString.
 */
package com.calrolin.gacha

import androidx.annotation.Keep

@Keep
data class Sticker(
    val id: String,
    val original: String
) {
    override fun toString(): String = "Sticker(id=$id, original=$original)"
}
