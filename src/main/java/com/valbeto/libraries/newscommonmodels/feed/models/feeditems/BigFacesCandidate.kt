/*
 * Serializable candidate record for decoding with kotlinx.serialization; the JSON keys profilePic
 * and tag fill candidateImg and voteStatus.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing engName and constituencyEngDisplayName decode as empty strings, and a missing
 * constituencyDisplayName as three dashes.
 */
@Serializable
data class BigFacesCandidate(
    val candidateId: Long,
    val constituencyId: Long,
    val engName: String = "",
    val displayName: String,
    @SerialName("profilePic")
    val candidateImg: String? = null,
    @SerialName("tag")
    val voteStatus: VoteStatus,
    val partyImg: String? = null,
    val constituencyDisplayName: String = "---",
    val constituencyEngDisplayName: String = "",
    val ctaUrl: String,
)
