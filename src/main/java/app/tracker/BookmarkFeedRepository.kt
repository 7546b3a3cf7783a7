/*
 * Holds the DAOs, date formatter and settings that bookmark feed code reads, and saves one page of
 * bookmarked entries for a cursor. A save first replaces the cursor's stored items inside a single
 * database transaction through runInTransaction, which casts the block to fit SuspendAction.run.
 * Only after that does it write the CursorInfoEntity, outside the transaction.
 */
package app.tracker

import app.bookmark.paging.BookmarkFeedScreenInfoDao
import app.bookmark.paging.SocialBookmarkFeed
import app.database.dao.CursorInfoDao
import app.database.openhelper.SuspendAction
import app.date.ShortDateFormatter
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import feed.FeedItemType
import keyvalue.KeyValueDao as TransientStringKeyValueDao

class BookmarkFeedRepository(
    val bookmarkFeedScreenInfoDao: BookmarkFeedScreenInfoDao,
    val iDatabase: SuspendAction,
    val cursorInfoDao: CursorInfoDao,
    val displayDateFormatter: ShortDateFormatter,
    val supportedFeedItemTypes: Array<FeedItemType>,
    val transientStringKeyValueDao: TransientStringKeyValueDao,
) {
    /**
     * Replaces the cursor's items in a transaction, then saves the cursor info.
     */
    suspend fun saveCursorInfo(
        list: List<SocialBookmarkFeed>,
        info: CursorInfoEntity,
        cursorId: Long,
    ): Boolean {
        iDatabase.runInTransaction {
            replaceCursorItems(cursorId, list)
        }
        // This runs only after the transaction block has returned, so a failure while replacing
        // items throws before the cursor info is written; this save itself is not in that
        // transaction.
        cursorInfoDao.save(info)
        return true
    }
}

/** SuspendAction.run is Room's withTransaction: the block runs in one transaction. */
@Suppress("UNCHECKED_CAST")
private suspend fun <R> SuspendAction.runInTransaction(block: suspend () -> R): R =
    run(block as Function1<Any?, Any?>) as R
