/*
 * Serializable team record; a missing flag image URL decodes to null by default.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class ScoreTeam(
    val teamId: Long,
    val teamNameLocal: String,
    val flagImgUrl: String? = null
)
