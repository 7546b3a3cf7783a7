/*
 * Turns a stored bookmark entry into a displayable FeedItem using the repository's date formatter.
 * Any Exception, including the one raised when the entry is null, is logged under
 * bookmark_exception and replaced with a new UnknownFeedItem, so callers always get an item back.
 */
package app.tracker

import app.bookmark.paging.SocialBookmarkFeed
import app.bookmarks.BookmarkFeedMapper
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.UnknownFeedItem
import tracking.TrackingUtils

/**
 * Maps a bookmarked feed entry to a [FeedItem], falling back to [UnknownFeedItem] when parsing fails.
 */
suspend fun parseFeedItem(feedItem: SocialBookmarkFeed?, repository: BookmarkFeedRepository): FeedItem {
    return try {
        BookmarkFeedMapper.mapToFeedItem(
            feedItem!!,
            repository.displayDateFormatter,
        )
    } catch (ex: Exception) {
        TrackingUtils.logError(
            "bookmark_exception",
            "feed item $feedItem parsing failed with exception ${ex.message}",
            ex,
        )
        UnknownFeedItem()
    }
}
