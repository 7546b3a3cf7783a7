package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto

import kotlinx.serialization.Serializable

/**
 * Id and names of an image story gallery widget.
 */
@Serializable
data class WidgetMetaDTO(
    val id: Long,
    val nameEn: String? = null,
    val displayName: String? = null,
)
