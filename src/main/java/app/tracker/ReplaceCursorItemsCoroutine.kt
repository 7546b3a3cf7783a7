package app.tracker

import app.bookmark.paging.SocialBookmarkFeed

/**
 * Replace the current list of items of the cursor with the new list of [SocialBookmarkFeed].
 */
suspend fun BookmarkFeedRepository.replaceCursorItems(
    cursorId: Long,
    items: List<SocialBookmarkFeed>,
) {
    // The old rows are deleted before the insert, so an empty list leaves the cursor with no
    // items.
    bookmarkFeedScreenInfoDao.apply {
        deleteByCursorId(cursorId)
        insertBookmarkFeedItems(items)
    }
}
