/*
 * Serializable wrapper pairing a required list of topics with an optional label.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TrendingTopicsDTO(
    val label: TrendingLabelDTO? = null,
    val topics: List<TrendingTopicDTO>
)
