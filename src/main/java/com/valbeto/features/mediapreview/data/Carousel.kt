/*
 * Serializable holder for a list of media items, defaulting to an empty list.
 */
package com.valbeto.features.mediapreview.data

import kotlinx.serialization.Serializable

@Serializable
data class Carousel(
    val media: List<Media> = emptyList(),
)
