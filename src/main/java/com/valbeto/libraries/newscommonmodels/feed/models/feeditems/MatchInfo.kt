/*
 * Text label for a match with a required color and an optional colorV2, nested in MatchDetail.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.color.HexColor
import kotlinx.serialization.Serializable

@Serializable
data class MatchInfo(
    val text: String,
    val color: HexColor,
    val colorV2: HexColor? = null,
)
