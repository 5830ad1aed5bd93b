package com.taltero.singleapp.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations let one pack be decoded from JSON and passed in Android bundles, so every
 * property type must support both.
 */
@Serializable
@Parcelize
data class OnlineStickerPack(
    val id: String,
    val authorInfo: AuthorInfo,
    val contentLang: Long,
    val shortId: String,
    val name: String,
    val downloadUrl: String,
    val identifier: String,
    val updateTime: Long,
    val anim: Long,
    val valid: Boolean?,
    val ipPack: String,
    val stickers: List<OnlinePackSticker>,
) : Parcelable
