/*
 * Serializable content description for tracking: contentId and contentType are required, the rest
 * default to null.
 */
package com.valbeto.tracking

import kotlinx.serialization.Serializable

@Serializable
data class ContentTelemetryData(
    val contentId: String,
    val contentType: String,
    val contentCategory: String? = null,
    val contentTitle: String? = null,
    val authorName: String? = null,
    val subSource: String? = null,
    val publishedDateTime: String? = null,
)
