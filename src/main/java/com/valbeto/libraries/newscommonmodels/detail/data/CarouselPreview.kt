package com.valbeto.libraries.newscommonmodels.detail.data

import app.uicomponents.models.ComponentModel
import app.uicomponents.models.ComponentType
import kotlinx.serialization.Serializable

/**
 * Preview of a story's image carousel: the first media item, shown in the card, and the number
 * of items in the whole carousel.
 */
@Serializable
data class CarouselPreview(
    val count: Int = 0,
    @Serializable(with = ComponentType::class)
    val media: ComponentModel,
)
