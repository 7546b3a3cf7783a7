package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto

import kotlinx.serialization.Serializable

/**
 * One image story of a gallery: its id, cover image url and number of images.
 */
@Serializable
data class ImageStoryDTO(
    val imgStoryId: Long,
    val url: String,
    val count: Int? = null,
)
