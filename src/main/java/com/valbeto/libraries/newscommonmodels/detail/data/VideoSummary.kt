package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON key "text" maps to caption; url is required, others default null. The same summary is
 * carried by news details, video feed items and video deep links; thumbUrl, duration (seconds)
 * and type ("video" or "image") are filled only where the server sends them.
 */
@Serializable
data class VideoSummary(
    @SerialName("text")
    val caption: String? = null,
    val url: String,
    val downloadUrl: String? = null,
    val thumbUrl: String? = null,
    val duration: Long? = null,
    val type: String? = null,
)
