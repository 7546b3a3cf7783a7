package bookmark.feed

import app.bookmark.feed.BookmarkFeedRepository

/**
 * Holds only the repository, so it can be passed around as a single value.
 */
class BookmarkFeedHolder(
    val bookmarkFeedRepository: BookmarkFeedRepository,
)
