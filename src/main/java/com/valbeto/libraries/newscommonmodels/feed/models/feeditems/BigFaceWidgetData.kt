/*
 * Serializable widget payload; the refresh interval is read from key refreshInterval and defaults
 * to 15 when absent, while candidates default to an empty list.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BigFaceWidgetData(
    val widgetId: Long,
    @SerialName("refreshInterval")
    val refreshTimeInSec: Long = 15,
    val candidates: List<BigFacesCandidate> = listOf(),
)
