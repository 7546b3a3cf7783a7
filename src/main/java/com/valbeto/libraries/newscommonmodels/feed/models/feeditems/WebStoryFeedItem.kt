/*
 * Carries one web story in a feed. The init block and all three hooks write into the same mutable
 * data model, so the item's state changes after decoding as the feed fills in the section name,
 * read state, cached time and activity counts.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A story that opens as a web story; its data is read and written like a story's, through
 * StoryItemDTOSerializer.
 */
@Serializable
@SerialName("webStory")
data class WebStoryFeedItem(
    override var id: Long,
    override var type: String = "webStory",
    override val templateId: String? = null,
    override var storyId: Long? = null,
    override val metadata: StoryMetaData? = null,
    @Serializable(with = StoryItemDTOSerializer::class)
    override val data: NewsFeedParsedDataModel,
) : BaseStoryFeedItem() {
    /**
     * Runs on every construction, including decoding and copy. With no metadata, sectionCatName is
     * set to null.
     */
    init {
        data.sectionCatName = metadata?.sectionCatName
    }

    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {
        // A missing read row marks the story unread.
        data.hadRead = newsFeedReadStoryData?.hadRead ?: false
    }

    override suspend fun initCachedTime(date: ShortDateFormatter) {
        // The formatting of the cached time is left to the data model.
        data.initCachedTime(date)
    }

    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) {
        // A null argument replaces any earlier counts with null.
        data.activityCounts = crudCounts
    }
}
