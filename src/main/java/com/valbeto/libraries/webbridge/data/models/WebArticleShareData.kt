/*
 * Serializable share request in which every field has a default, so any of them may be missing
 * from the JSON.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The watermark flag is read from the JSON key hasWatermark and is true when that key is absent.
 */
@Serializable
data class WebArticleShareData(
    val title: String? = null,
    val storyUrl: String? = null,
    val imageUrl: String? = null,
    val categoryName: String? = null,
    val overrideTemplate: String? = null,
    @SerialName("hasWatermark")
    val shouldApplyWatermark: Boolean = true,
    val source: String? = null,
)
