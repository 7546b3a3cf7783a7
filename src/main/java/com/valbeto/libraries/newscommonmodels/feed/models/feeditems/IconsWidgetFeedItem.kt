/*
 * Models a feed item that shows an icons widget and is read from serialized data, with a display
 * name, optional colors, a list of icon entries and an optional call to action.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name matches the default of type, so the class label and the type field carry the
 * same value.
 */
@Serializable
@SerialName("iconsWidget")
data class IconsWidgetFeedItem(
    override val type: String = "iconsWidget",
    override val id: Long,
    val data: IconsWidgetData,
) : FeedItem {

    /**
     * These three hooks do nothing, so cached time, activity counts and read state leave this item
     * unchanged, even for null input.
     */
    override suspend fun initCachedTime(formatter: ShortDateFormatter) {}

    override suspend fun updateActivityCount(counts: ActivityCounts?) {}

    override suspend fun updateReadNewsFeed(readStoryData: NewsFeedReadStoryData?) {}

    /**
     * When keys are missing, items decodes as an empty list and the other optional fields as null.
     */
    @Serializable
    data class IconsWidgetData(
        val widgetMeta: IconsWidgetMeta,
        val widgetColors: WidgetColor? = null,
        val items: List<IconsWidgetItem> = emptyList(),
        val cta: IconsWidgetCta? = null,
        val shareData: String? = null,
    )

    @Serializable
    data class IconsWidgetMeta(
        val id: Long,
        val displayName: String,
    )

    /**
     * webUrl and iconUrl have no defaults, so decoding fails when either is absent.
     */
    @Serializable
    data class IconsWidgetItem(
        val id: Long,
        val title: String? = null,
        val webUrl: String,
        val iconUrl: String,
        val actionData: String? = null,
    )

    @Serializable
    data class IconsWidgetCta(
        val title: String,
        val webUrl: String,
        val actionData: String,
    )
}
