package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The election faces widget of a feed item: its widget meta and the key its auto-refresh uses.
 */
@Serializable
data class ElectionFacesData(
    val widgetMeta: ElectionWidgetMeta,
    @SerialName("customMeta")
    val refreshKey: String,
    /** The page the widget's "See All" opens. */
    val ctaUrl: String = "",
)
