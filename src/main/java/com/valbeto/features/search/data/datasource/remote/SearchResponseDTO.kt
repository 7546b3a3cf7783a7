/*
 * Maps the JSON "results" array of a search response onto the feedItems list through
 * kotlinx.serialization.
 */
package com.valbeto.features.search.data.datasource.remote

import kotlinx.serialization.SerialName
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import kotlinx.serialization.Serializable

@Serializable
data class SearchResponseDTO(
    @SerialName("results")
    val feedItems: List<FeedItem>
)
