/*
 * Immutable holder for the details needed to share one news item. The extension in ShareDataNewsKt
 * reads its title, sourceURL, categoryName and imageUrl to build a ShareData.
 */
package com.valbeto.libraries.newscommonmodels.data

import app.image2.ImageSize

/**
 * Only imageSize and source must be given and cannot be null. videoLength defaults to 0 and the
 * other trailing fields default to null, so callers may leave them out.
 */
data class ShareDataNews(
    val title: String?,
    val sourceURL: String?,
    val imageUrl: String?,
    val categoryId: String?,
    val categoryName: String?,
    val categoryNameEn: String?,
    val categoryImg: String?,
    val imageSize: ImageSize,
    val shareType: String?,
    val source: String,
    val contentId: String?,
    val contentTitle: String?,
    val authorName: String?,
    val contentType: String?,
    val publishedDateTime: String?,
    val templateType: String?,
    val videoLength: Long? = 0,
    val videoTitle: String? = null,
    val subSource: String? = null,
    val modifiedTime: String? = null,

    val mediaId: String? = null,
    val bpAttributionData: String? = null,
    val webStoryUrl: String? = null

)
