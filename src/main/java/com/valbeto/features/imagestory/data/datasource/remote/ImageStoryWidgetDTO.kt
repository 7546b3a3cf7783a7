package com.valbeto.features.imagestory.data.datasource.remote

import kotlinx.serialization.Serializable

/**
 * Field names must match the JSON keys; neither field has a default, so both are required. data
 * holds the widget's stories (ImageStoryResource maps each to a stored ImageStoryEntity).
 */
@Serializable
data class ImageStoryWidgetDTO(
    val widgetId: Long,
    val data: List<ImageStoryDTO>
)
