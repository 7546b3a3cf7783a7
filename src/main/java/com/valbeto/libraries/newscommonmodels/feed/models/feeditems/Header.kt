/*
 * Serializable feed header; title and slug both default to null when absent.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class Header(
    val title: String? = null,
    val slug: String? = null,
)
