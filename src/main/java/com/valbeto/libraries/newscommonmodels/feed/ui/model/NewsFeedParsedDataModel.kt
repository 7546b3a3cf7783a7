/*
 * Holds one parsed feed story for the UI: constructor fields come from the parsed feed, and body
 * fields are filled in after construction. showFreeTag is set during construction, while
 * cacheFormattedModifiedTime stays null until initCachedTime is awaited.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

import com.valbeto.libraries.actions.data.WebStoryAction

import app.color.HexColor
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IThemeData
import java.util.Date

/**
 * Fields declared in the body are not part of equals, hashCode or copy, so a copy gets null cached
 * text, section name and theme data, and recomputes showFreeTag.
 */
data class NewsFeedParsedDataModel(
    val storyId: Long,
    val priority: Int?,
    val templateType: String?,
    val categoryId: String?,
    val categoryName: String?,
    val categoryDisplayName: String?,
    val categoryImg: String?,
    val categoryColor: HexColor?,
    val shareUri: String?,
    val publishTime: Date,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val header: Header,
    val isShowLocalCatLink: Boolean,
    var activityCounts: ActivityCounts? = null,
    val articleLockType: String?,
    var hadRead: Boolean = false,
    val shouldShowDate: Boolean = false,
    val webStoryAction: WebStoryAction? = null,
    val podcast: Podcast? = null,
    val blog: FeedBlog? = null,
    val bpMetaData: BytePlusMetaData? = null,
) {

    suspend fun initCachedTime(formatter: ShortDateFormatter) {
        // A null modifiedTime also resets any earlier cached text to null.
        cacheFormattedModifiedTime = modifiedTime?.let { formatter.formatAsync(it) }
    }

    var cacheFormattedModifiedTime: String? = null
    var sectionCatName: String? = null
    var storyThemeData: IThemeData? = null
    var showFreeTag: Boolean = false

    init {
        // The comparison is exact and case-sensitive: "FREE" gives true, while "free" or null
        // gives false.
        showFreeTag = articleLockType == "FREE"
    }
}
