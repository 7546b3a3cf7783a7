package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto

import kotlinx.serialization.Serializable

/**
 * The video summary of a gallery entry as the feed sends it; VideoSummaryData is its UI form.
 */
@Serializable
data class VideoSummaryDTO(
    val type: String? = null,
    val caption: String? = null,
    val url: String,
    val thumbUrl: String? = null,
    val videoThumbUrl: String? = null,
    val webpThumbUrl: String? = null,
    val duration: Long? = null,
    val downloadUrl: String? = null,
)
