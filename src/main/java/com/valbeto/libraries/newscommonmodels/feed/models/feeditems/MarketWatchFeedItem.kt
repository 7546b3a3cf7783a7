/*
 * Models a market-watch feed item whose server data deserializes into the nested types, while
 * configureSubTypeData fills three mutable fields from a cached social category feed.
 * configureSubTypeData must run before marketDetailsData, lastRefreshTime or autoRefreshWidgetData
 * hold anything but null. These fields live outside the constructor, so the data class's generated
 * equals and hashCode would ignore them, and the hand-written overrides add them back.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.feed.models.toMarketDetailsData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed
import app.date.ShortDateFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import com.valbeto.libraries.markupprocessor.markup.models.Markup

@Serializable
@SerialName("marketWatch")
data class MarketWatchFeedItem(
    override val type: String = "marketWatch",
    override val id: Long,
    val data: MarketData,
) : FeedItem {

    var marketDetailsData: MarketDetailsData? = null

    var lastRefreshTime: Long? = null

    /**
     * Kept out of serialization, unlike the two body fields above, so it is rebuilt by
     * configureSubTypeData rather than read back.
     */
    @Transient
    var autoRefreshWidgetData: AutoRefreshWidgetData? = null

    override suspend fun configureSubTypeData(socialCategoryFeed: SocialCategoryFeed?) {
        // A null feed or missing widget entity leaves both this and lastRefreshTime null.
        marketDetailsData = socialCategoryFeed?.autoRefreshWidgetEntity?.toMarketDetailsData()
        lastRefreshTime = socialCategoryFeed?.autoRefreshWidgetEntity?.lastRefreshTime
        // Must follow the assignment of marketDetailsData, whose refreshTime becomes the
        // first-call delay; with no details the delay is null.
        autoRefreshWidgetData = AutoRefreshWidgetData(
            widgetId = data.widgetMeta.id,
            refreshKey = data.refreshKey,
            widgetName = data.widgetMeta.displayName,
            lastRefreshTimeInMs = socialCategoryFeed?.autoRefreshWidgetEntity?.lastRefreshTime,
            firstCallMaxRefreshDelayInSec = marketDetailsData?.refreshTime
        )
    }

    @Serializable
    data class MarketData(
        val widgetMeta: MarketWidgetMeta,
        val widgetColors: WidgetColor? = null,
        @SerialName("customMeta")
        val refreshKey: String,
        val chips: List<MarketWatchChip>? = emptyList(),
        val actionData: String? = null,
    )

    @Serializable
    data class MarketWidgetMeta(
        val id: Long,
        val displayName: String,
    )

    @Serializable
    data class MarketWatchChip(
        val id: Long,
        val title: String,
        val webUrl: String,
        val iconUrl: String,
        val actionData: String? = null,
    )

    @Serializable
    data class MarketDetailsData(
        val widgetId: Long,
        val isLive: Boolean? = false,
        val refreshTime: Long = 15,
        val refreshId: Long? = null,
        val rows: List<Rows> = emptyList(),
        val lastUpdated: String? = null,
    )

    @Serializable
    data class Rows(
        val columns: List<Columns> = emptyList(),
    )

    @Serializable
    data class Columns(
        val text: String? = null,
        val markups: List<Markup>? = emptyList(),
    )

    /**
     * Market items keep no activity counts, read state or cached time, so these three hooks do
     * nothing.
     */
    override suspend fun updateActivityCount(counts: ActivityCounts?) {}

    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {}

    override suspend fun initCachedTime(formatter: ShortDateFormatter) {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketWatchFeedItem) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (data != other.data) return false
        if (marketDetailsData != other.marketDetailsData) return false
        if (lastRefreshTime != other.lastRefreshTime) return false
        // Only lastRefreshTimeInMs is compared, since the other widget fields come from data and
        // marketDetailsData, already checked above; two nulls count as equal.
        return autoRefreshWidgetData?.lastRefreshTimeInMs == other.autoRefreshWidgetData?.lastRefreshTimeInMs
    }

    /**
     * Hashes the same fields equals compares, in the same order, so equal items give equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (marketDetailsData?.hashCode() ?: 0)
        result = 31 * result + (lastRefreshTime?.hashCode() ?: 0)
        result = 31 * result + (autoRefreshWidgetData?.lastRefreshTimeInMs?.hashCode() ?: 0)
        return result
    }
}
