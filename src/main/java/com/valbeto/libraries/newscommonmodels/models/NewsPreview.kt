/*
 * Bundles one story's summary data into a single value object, combining the detail types for
 * category, author, location, header and podcast with feed activity counts.
 */
package com.valbeto.libraries.newscommonmodels.models

import com.valbeto.libraries.newscommonmodels.detail.data.Author
import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Location
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import java.util.Date

/**
 * Only storyId, publishTime and header are non-null, so callers must handle missing times,
 * category, author, location, counts and podcast.
 */
data class NewsPreview(
    val storyId: Long,
    val templateType: String?,
    val shareUri: String?,
    val publishTime: Date,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val category: Category?,
    val author: Author?,
    val location: Location?,
    val header: Header,
    val activityCounts: ActivityCounts?,
    val podcast: Podcast?
)
