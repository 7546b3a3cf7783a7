/*
 * Runs the bookmark_feed writes on a BookmarkFeedDao's database: an ignore-on-conflict bulk insert
 * that reports row ids, a replace-on-conflict bulk insert, and a delete of every row with a given
 * screenCatId. Each write runs through Room's performSuspending as a non-read-only call inside a
 * transaction.
 */
@file:JvmName("BookmarkFeedQueries")

package app.bookmark.paging

import androidx.room.util.performSuspending
import app.callbacks.MultiEntityInsertAdapter
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo

// The queries of the bookmark_feed DAO of the transient database (BookmarkFeedDao calls them).

/** The bookmark_feed INSERT OR REPLACE adapter (kind 3). */
private val replaceAdapter = MultiEntityInsertAdapter(3)

/** INSERT OR IGNORE: a row already stored (same id and screenCatId) gives id -1. */
suspend fun saveBookmarkFeedListInDatabase(dao: BookmarkFeedDao, items: List<BookmarkFeedWithScreenInfo>): List<Long> =
    performSuspending(dao.__db, false, true) {
        @Suppress("UNCHECKED_CAST")
        (dao.__insertionAdapter.insertAndReturnIdsList(it, items) as List<Long>)
    }

suspend fun insertBookmarkFeedEntities(dao: BookmarkFeedDao, items: List<BookmarkFeedWithScreenInfo>) {
    performSuspending(dao.__db, false, true) { replaceAdapter.insert(it, items) }
}

suspend fun deleteByCursorId(dao: BookmarkFeedDao, cursorId: Long) {
    performSuspending(dao.__db, false, true) { connection ->
        connection.prepare("DELETE FROM bookmark_feed WHERE screenCatId =?").use { stmt ->
            stmt.bindLong(1, cursorId)
            // step runs the DELETE once, and use closes the statement even if step throws.
            stmt.step()
        }
    }
}
