/*
 * Serializable widget payload: a refresh value plus widgets, defaulting to empty when absent.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class WidgetsDto(
    val refresh: Long,
    val widgetList: List<WidgetDto> = emptyList(),
)
