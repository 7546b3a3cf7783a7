/*
 * Serializable topic: decoding needs id, while the name and URL fields default to null when
 * missing.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class TrendingTopicDTO(
    val id: Long,
    val nameEn: String? = null,
    val displayName: String? = null,
    val listingUrl: String? = null,
    val shareUrl: String? = null
)
