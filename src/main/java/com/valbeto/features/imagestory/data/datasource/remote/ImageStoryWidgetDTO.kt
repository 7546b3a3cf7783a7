package com.valbeto.features.imagestory.data.datasource.remote

import kotlinx.serialization.Serializable

/**
 * Field names must match the JSON keys; neither field has a default, so both are required.
 */
@Serializable
data class ImageStoryWidgetDTO(
    val widgetId: Long,
    val data: List<String>
)
