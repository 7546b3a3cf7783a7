/*
 * Holds one match's serializable feed state: live flag, refresh time, teams, optional winner id
 * and extra info.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only refreshTime lacks a default, so decoding fails without it; other keys may be omitted.
 */
@Serializable
data class MatchDetail(
    val isLive: Boolean = false,
    @SerialName("refreshTime") val refreshTimeInSec: Long,
    val teams: List<Team> = emptyList(),
    val winnerTeamId: Long? = null,
    val matchInfo: MatchInfo? = null,
)
