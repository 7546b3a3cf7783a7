package app.bookmarks

import app.blocker.JsonConfigLambda
import app.bookmark.paging.SocialBookmarkFeed
import com.valbeto.libraries.newscommonmodels.feed.models.FeedItemSerializationStrategy
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.date.ShortDateFormatter
import app.providers.LazyFactory

object BookmarkFeedMapper {
    private val json = LazyFactory.create(JsonConfigLambda(5))

    suspend fun mapToFeedItem(socialBookmarkFeed: SocialBookmarkFeed, shortDateFormatter:  ShortDateFormatter): FeedItem {
        // The stored feed JSON is decoded into a fresh FeedItem, then its cached time, activity
        // counts and sub-type data are filled in before it is returned.
        return json.decodeFromString(FeedItemSerializationStrategy, socialBookmarkFeed.bookmarkFeedWithScreenInfo.data).apply {
            initCachedTime(shortDateFormatter)
            updateActivityCount(ActivityCounts(true))
            configureSubTypeData()
        }
    }
}
