package com.valbeto.libraries.bottomsheetdelegate

import feed.FeedLoadResult
import kotlinx.serialization.Serializable

/**
 * Only dismissOnClick has a default, so id, trackingEvent and layout are required.
 */
@Serializable
data class GenericBottomSheetCard(
    val id: String,
    val trackingEvent: String,
    val dismissOnClick: Boolean = false,
    val layout: FeedLoadResult,
)
