/*
 * Holds the header data decoded by kotlinx.serialization. Every field has a default, so JSON
 * without a key still decodes, to an empty list, blank title, false or null.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import app.uicomponents.models.BaseModel
import app.uicomponents.models.ComponentModel
import app.uicomponents.models.ComponentType
import kotlinx.serialization.Serializable

/**
 * Both media lists and subHead decode their values through the ComponentType serializer, not a
 * generated one.
 */
@Serializable
data class Header(
    val media: List<@Serializable(with = ComponentType::class) ComponentModel> = emptyList(),
    val templateMedia: List<@Serializable(with = ComponentType::class) ComponentModel> = emptyList(),
    val carousel: Carousel? = null,
    val carouselPreview: CarouselPreview? = null,
    val title: String = "",
    val slug: String? = null,
    val tag: Tag? = null,
    @Serializable(with = ComponentType::class)
    val subHead: BaseModel? = null,
    val containsVideo: Boolean = false,
)
