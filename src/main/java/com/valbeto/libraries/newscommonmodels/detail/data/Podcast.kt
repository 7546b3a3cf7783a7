/*
 * Serializable model holding a type, URL, duration and optional highlight flag.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Podcast(
    val type: String,
    val url: String,
    @SerialName("duration") val durationInSec: Long,
    val highlight: Boolean? = false,
)
