/*
 * Holds one gallery entry: story and media identifiers, share link, template and lock types,
 * timestamps, category, header and video summary.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui

import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import java.util.Date

/**
 * Only videoSummary is required; webStoryAction defaults to null, and every other field is
 * nullable.
 */
data class GalleryItem(
    val storyId: Long?,
    val mediaId: String?,
    val shareUri: String?,
    val templateType: String?,
    val publishTime: Date?,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val articleLockType: String?,
    val category: Category?,
    val header: Header?,
    val videoSummary: VideoSummaryData,
    val webStoryAction: WebStoryActionData? = null,
)
