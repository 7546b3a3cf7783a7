/*
 * Topic record with a required Long id; every other field is a nullable string defaulting to null.
 */
package com.valbeto.libraries.newscommonmodels.models

public data class TrendingTopicData(
    public val id: Long,
    public val nameEn: String? = null,
    public val displayName: String? = null,
    public val listingUrl: String? = null,
    public val shareUrl: String? = null
)
