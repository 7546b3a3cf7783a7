package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The data of an image story gallery feed item as the server sends it: the widget's name and id,
 * and its image stories in display order.
 */
@Serializable
data class ImageStoryItemDTO(
    @SerialName("widgetMeta")
    val widgetMetaDto: WidgetMetaDTO,
    @SerialName("dalsaTix")
    val dalsaTixDto: List<ImageStoryDTO> = emptyList(),
)
