package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui

import kotlinx.serialization.Serializable

/**
 * The widget an image story gallery stands for; WidgetMetaDTO is its feed form.
 */
@Serializable
data class WidgetMeta(
    val id: Long,
    val nameEn: String? = null,
    val displayName: String? = null,
)
