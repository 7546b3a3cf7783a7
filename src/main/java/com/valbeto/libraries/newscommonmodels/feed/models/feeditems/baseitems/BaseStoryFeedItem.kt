/*
 * Gathers what every single-story feed item must expose, so callers can reach a story's parsed
 * data and metadata without knowing the concrete item type.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryMetaData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

/**
 * A feed item that shows one story.
 */
abstract class BaseStoryFeedItem : FeedItem {
    /**
     * Subclasses such as WebStoryFeedItem decode this model and mutate it in place.
     */
    abstract val data: NewsFeedParsedDataModel

    abstract override val id: Long

    abstract val metadata: StoryMetaData?

    abstract val storyId: Long?

    abstract val templateId: String?

    abstract override val type: String
}
