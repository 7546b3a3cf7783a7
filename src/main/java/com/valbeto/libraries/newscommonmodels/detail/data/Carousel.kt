package com.valbeto.libraries.newscommonmodels.detail.data

import app.uicomponents.models.ComponentModel
import app.uicomponents.models.ComponentType
import kotlinx.serialization.Serializable

/**
 * The media a story header shows as a carousel, and the seconds each item stays (timer; the
 * screen's default when absent).
 */
@Serializable
data class Carousel(
    val media: List<@Serializable(with = ComponentType::class) ComponentModel> = emptyList(),
    val timer: Int? = null,
)
