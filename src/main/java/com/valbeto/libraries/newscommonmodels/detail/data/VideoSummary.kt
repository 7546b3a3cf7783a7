package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "text" maps to caption; url is required, others default null.
 */
@Serializable
data class VideoSummary(
    @SerialName("text")
    val caption: String? = null,
    val url: String,
    val downloadUrl: String? = null
)
