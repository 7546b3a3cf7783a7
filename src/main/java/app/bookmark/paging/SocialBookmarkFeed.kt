/*
 * Wraps a single bookmark feed, together with its screen info, in a data class.
 */
package app.bookmark.paging

import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo

data class SocialBookmarkFeed(
    val bookmarkFeedWithScreenInfo: BookmarkFeedWithScreenInfo,
)
