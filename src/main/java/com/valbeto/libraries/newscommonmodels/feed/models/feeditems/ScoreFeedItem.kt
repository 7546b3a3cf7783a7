/*
 * Models a cricket score card whose static card data is decoded from the feed, while its live
 * match state is rebuilt from the stored auto-refresh widget row. configureSubTypeData must run
 * after decoding: until it does, matchDetail and autoRefreshWidgetData are both null. The
 * hand-written equals and hashCode add matchDetail and the last refresh time to the constructor
 * fields. Two items with the same id and card data therefore still differ when the stored score or
 * its refresh time differs. The other FeedItem hooks do nothing for this type.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.database2.SocialCategoryFeed
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.toMatchDetail
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The "score" feed item: a cricket score card. The card itself (teams, colours, links) comes with
 * the feed; the live match detail is read from the stored auto-refresh row of the widget each
 * time the item is loaded.
 */
@Serializable
@SerialName("score")
data class ScoreFeedItem(
    override val type: String = "score",
    override val id: Long,
    val data: ScoreData,
) : FeedItem {
    /**
     * Declared in the body, so data-class copy and toString leave them out; equals and hashCode
     * below take them into account so a refreshed score rebinds the card.
     */
    var matchDetail: MatchDetail? = null

    /**
     * Left out of the serialized form, so a decoded item always starts with null here until
     * configureSubTypeData rebuilds it.
     */
    @Transient
    var autoRefreshWidgetData: AutoRefreshWidgetData? = null

    /**
     * A null feed or a missing widget row leaves matchDetail null; the auto-refresh data is built
     * in every case, with null timing when no row was found.
     */
    override suspend fun configureSubTypeData(socialCategoryFeed: SocialCategoryFeed?) {
        val feedWidgetEntity = socialCategoryFeed?.autoRefreshWidgetEntity
        matchDetail = feedWidgetEntity.toMatchDetail()
        // Widget id, name and refresh key come from the feed card rather than the stored row, so
        // they are present even without a row. The first refresh delay reuses the match's own
        // refresh interval.
        autoRefreshWidgetData = AutoRefreshWidgetData(
            widgetId = data.widgetMeta.id,
            refreshKey = data.refreshKey,
            widgetName = data.widgetMeta.displayName,
            firstCallMaxRefreshDelayInSec = matchDetail?.refreshTimeInSec,
            lastRefreshTimeInMs = feedWidgetEntity?.lastRefreshTime,
        )
    }

    // Score cards keep no activity counts, cache time or read state.
    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) = Unit
    override suspend fun initCachedTime(date: ShortDateFormatter) = Unit
    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) = Unit

    /**
     * The card as the feed sends it: the JSON key customMeta is read into refreshKey, and colours,
     * teams, the CTA link and the share link may all be absent.
     */
    @Serializable
    data class ScoreData(
        val widgetMeta: ScoreWidgetMeta,
        val widgetColors: WidgetColor? = null,
        @SerialName("customMeta")
        val refreshKey: String,
        val teams: List<ScoreTeam> = emptyList(),
        val ctaUrl: String? = null,
        val shareUri: String? = null,
    )

    /**
     * Beyond the constructor fields, compares matchDetail and only lastRefreshTimeInMs from
     * autoRefreshWidgetData. Two items with null auto-refresh data, or with null times, are equal
     * on that part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreFeedItem) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (data != other.data) return false
        if (matchDetail != other.matchDetail) return false
        return autoRefreshWidgetData?.lastRefreshTimeInMs == other.autoRefreshWidgetData?.lastRefreshTimeInMs
    }

    /**
     * Mixes in the same fields that equals compares, so equal items hash alike; a null matchDetail
     * or refresh time adds 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (matchDetail?.hashCode() ?: 0)
        result = 31 * result + (autoRefreshWidgetData?.lastRefreshTimeInMs?.hashCode() ?: 0)
        return result
    }
}
