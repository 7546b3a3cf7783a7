package com.valbeto.libraries.newscommonmodels.data

import kotlinx.serialization.Serializable

/**
 * The news category a story or video belongs to, as the feed JSON carries it. color is the
 * category colour as a hex string; displayName and img may be absent.
 */
@Serializable
data class Category(
    val id: String,
    val displayName: String? = null,
    val nameEn: String,
    val color: String? = null,
    val img: String? = null,
)
