/*
 * Groups a content id and type with its questions list and a numeric timestamp for serialization.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackInfo(
    val contentId: Long,
    val contentType: String,
    val questions: List<Question>,
    val timestamp: Long,
)
