/*
 * Serializable location pairing a Long id with text; both fields are required.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class Location(
    val id: Long,
    val text: String,
)
