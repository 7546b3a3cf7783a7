/*
 * Declares the bookmark_feed writes for Room to generate: a bulk insert that keeps existing rows
 * and returns their ids, a bulk insert that replaces them, and a delete by screenCatId.
 */
package app.bookmark.paging

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo

/**
 * Room DAO of the bookmark_feed table; BookmarkFeedDao implements it.
 */
@Dao
abstract class BookmarkFeedScreenInfoDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun saveBookmarkFeedListInDatabase(items: List<BookmarkFeedWithScreenInfo>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertBookmarkFeedEntities(items: List<BookmarkFeedWithScreenInfo>)

    @Query("DELETE FROM bookmark_feed WHERE screenCatId =:cursorId")
    abstract suspend fun deleteByCursorId(cursorId: Long)

    /**
     * Stores the bookmark rows the given feed items wrap.
     */
    open suspend fun insertBookmarkFeedItems(items: List<SocialBookmarkFeed>) {
        // Unwraps each feed item to its stored row and writes the rows with REPLACE, so an item
        // already stored is overwritten rather than skipped.
        insertBookmarkFeedEntities(items.map { it.bookmarkFeedWithScreenInfo })
    }
}
