package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto

import com.valbeto.libraries.newscommonmodels.data.Category
import kotlinx.serialization.Serializable

/**
 * The data of a video/image gallery feed item as the server sends it: the gallery's category and
 * its entries in display order.
 */
@Serializable
data class GalleryItemDTO(
    val category: Category? = null,
    val galleryItems: List<GalleryDTO> = emptyList(),
)
