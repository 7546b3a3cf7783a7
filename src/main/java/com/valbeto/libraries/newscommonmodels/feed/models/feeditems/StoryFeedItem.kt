/*
 * A feed entry serialized under the name "story" whose payload goes through StoryItemDTOSerializer
 * into a NewsFeedParsedDataModel. Construction copies the metadata's section name into that model.
 * The update hooks then write the read state, cached time and activity counts straight into the
 * same model.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("story")
data class StoryFeedItem(
    override var id: Long,
    override var type: String = "story",
    override val templateId: String? = null,
    override var storyId: Long? = null,
    override val metadata: StoryMetaData? = null,
    @Serializable(with = StoryItemDTOSerializer::class)
    override val data: NewsFeedParsedDataModel,
) : BaseStoryFeedItem() {
    init {
        // A null metadata sets sectionCatName to null, overwriting any value already held by data.
        data.sectionCatName = metadata?.sectionCatName
    }

    override suspend fun updateReadNewsFeed(readStory: NewsFeedReadStoryData?) {
        // A missing read record counts as unread, so a true flag left from before is cleared.
        data.hadRead = readStory?.hadRead ?: false
    }

    override suspend fun initCachedTime(formatter: ShortDateFormatter) {
        data.initCachedTime(formatter)
    }

    override suspend fun updateActivityCount(counts: ActivityCounts?) {
        data.activityCounts = counts
    }
}
