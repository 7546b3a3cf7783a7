/*
 * Holds an election "faces" feed item: a type tag, an id and the serialized ElectionFacesData.
 * After loading, configureSubTypeData fills two derived properties from the social category feed's
 * auto-refresh widget entity. The three update hooks do nothing. equals and hashCode are
 * hand-written so that the body properties also take part.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.feed.models.toBigFacesData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.database2.SocialCategoryFeed
import app.date.ShortDateFormatter
import app.database2.NewsFeedReadStoryData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("electionFaces")
data class ElectionFacesFeedItem(
    override val type: String = "electionFaces",
    override val id: Long,
    val data: ElectionFacesData
) : FeedItem {
    var bigFacesData: BigFaceWidgetData? = null

    /**
     * This property is excluded from serialization and is rebuilt by configureSubTypeData.
     */
    @Transient
    var autoRefreshWidgetData: AutoRefreshWidgetData? = null

    /**
     * With a null feed or no widget entity, bigFacesData becomes null. autoRefreshWidgetData is
     * still built, with a null delay and a null last refresh time.
     */
    override suspend fun configureSubTypeData(socialCategoryFeed: SocialCategoryFeed?) {
        val feedWidgetEntity =
            socialCategoryFeed?.autoRefreshWidgetEntity
        bigFacesData = if (null != feedWidgetEntity) {
            feedWidgetEntity.toBigFacesData()
        } else {
            null
        }
        // This must run after bigFacesData is assigned, because the first-call delay is read from
        // it.
        autoRefreshWidgetData = AutoRefreshWidgetData(
            widgetId = data.widgetMeta.id,
            refreshKey = data.refreshKey,
            widgetName = data.widgetMeta.displayName,
            firstCallMaxRefreshDelayInSec = bigFacesData?.refreshTimeInSec,
            lastRefreshTimeInMs = feedWidgetEntity?.lastRefreshTime
        )
    }

    /**
     * These hooks are deliberate no-ops for this item type.
     */
    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) = Unit
    override suspend fun initCachedTime(date: ShortDateFormatter) = Unit
    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) = Unit

    // Of the auto-refresh data only the last refresh time takes part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This compares exact runtime classes, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false
        other as ElectionFacesFeedItem

        if (type != other.type) return false
        if (id != other.id) return false
        if (data != other.data) return false
        if (bigFacesData != other.bigFacesData) return false
        return autoRefreshWidgetData?.lastRefreshTimeInMs == other.autoRefreshWidgetData?.lastRefreshTimeInMs
    }

    /**
     * Uses the same fields as equals, so items that are equal also hash equally.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (bigFacesData?.hashCode() ?: 0)
        result = 31 * result + (autoRefreshWidgetData?.lastRefreshTimeInMs?.hashCode() ?: 0)
        return result
    }
}
