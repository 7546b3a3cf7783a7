/*
 * Describes a gallery video or image: a required url, with optional caption, thumbnail variants,
 * download link and duration in seconds.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui

data class VideoSummaryData(
    val type: String? = null,
    val caption: String? = null,
    val url: String,
    val thumbUrl: String? = null,
    val videoThumbUrl: String? = null,
    val webpThumbUrl: String? = null,
    val duration: Long? = null,
    val downloadUrl: String? = null
)
