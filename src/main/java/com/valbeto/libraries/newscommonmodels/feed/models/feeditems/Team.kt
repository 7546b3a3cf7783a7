/*
 * Serializable team record with a required numeric id; innings default to an empty list when
 * absent.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val teamId: Long,
    val innings: List<Inning> = emptyList()
)
