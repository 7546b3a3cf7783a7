/*
 * Decodes a social bookmark's stored feed JSON into a FeedItem, then prepares the decoded item for
 * display by filling its cached time, setting its activity counts and configuring its subtype
 * data.
 */
package app.bookmarks

import app.bookmark.paging.SocialBookmarkFeed
import com.valbeto.libraries.newscommonmodels.feed.models.FeedItemSerializationStrategy
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.date.ShortDateFormatter
import kotlinx.serialization.json.Json

object BookmarkFeedMapper {
    /**
     * The parser is lenient and skips unknown keys, so extra fields in the stored JSON do not fail
     * the decode.
     */
    private val json = Json { isLenient = true; ignoreUnknownKeys = true }

    suspend fun mapToFeedItem(socialBookmarkFeed: SocialBookmarkFeed, shortDateFormatter:  ShortDateFormatter): FeedItem {
        // The !! throws a NullPointerException when the bookmark has no stored data.
        return (json.decodeFromString(FeedItemSerializationStrategy, socialBookmarkFeed.bookmarkFeedWithScreenInfo.data!!) as FeedItem).apply {
            initCachedTime(shortDateFormatter)
            updateActivityCount(ActivityCounts(true))
            configureSubTypeData()
        }
    }
}
