package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.color.HexColor
import kotlinx.serialization.Serializable

/**
 * A candidate's vote standing as the election faces widget shows it: its text and its colour.
 */
@Serializable
data class VoteStatus(
    val text: String,
    val color: HexColor,
)
