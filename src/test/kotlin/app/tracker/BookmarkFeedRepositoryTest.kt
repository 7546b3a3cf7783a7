/*
 * Puts BookmarkFeedRepository over two in-memory Room databases. Bookmark rows and the
 * dismissed-banner and key-value DAOs come from the transient database, and cursor info from the
 * core one. Each saveCursorInfo call takes a page of SocialBookmarkFeed, that cursor's info and
 * the cursor id. storedIds reads rows back with raw SQL in insertion order, independent of the
 * repository's own queries. The last step calls the bookmark DAO directly to see how a duplicate
 * insert is reported.
 */
package app.tracker

import android.app.Application
import androidx.room.Room
import app.bookmark.paging.SocialBookmarkFeed
import app.date.ShortDateFormatter
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.bookmark.BookmarkFeedWithScreenInfo
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import feed.FeedItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The bookmarks screen's store: a fetched page of bookmarks replaces the stored items of its cursor
 * (bookmark_feed, transient database) and the cursor's paging info is kept in the core database;
 * other cursors' items stay, and a bookmark already stored under a cursor is not stored twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkFeedRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets storedIds and the blocking DAO reads run on the test thread.
     */
    private val transient = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
    private val core = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).allowMainThreadQueries().build()
    /**
     * An empty FeedItemType array is passed as the repository's item types.
     */
    private val repository = BookmarkFeedRepository(
        transient.getDismissedBannerDao(),
        transient,
        core.cursorInfoDao(),
        ShortDateFormatter(Dispatchers.Unconfined),
        emptyArray<FeedItemType>(),
        transient.getStringKeyValueDao(),
    )

    /**
     * Both in-memory databases are closed, so no rows reach another test.
     */
    @After
    fun close() {
        transient.close()
        core.close()
    }

    /**
     * The id fills the first two fields and the JSON payload. cursor is the third field, which
     * storedIds matches against screenCatId.
     */
    private fun bookmark(id: Long, cursor: Long) =
        BookmarkFeedWithScreenInfo(id, id, cursor, "STORY", "t1", "{\"id\":$id}")

    /**
     * ORDER BY autoId returns rows in insertion order, so the list comparisons check order as well
     * as content.
     */
    private fun storedIds(cursor: Long): List<Long> =
        transient.openHelper.readableDatabase.query("SELECT id FROM bookmark_feed WHERE screenCatId = $cursor ORDER BY autoId").use {
            buildList { while (it.moveToNext()) add(it.getLong(0)) }
        }

    @Test
    fun aFetchedPageReplacesItsCursorsItemsAndKeepsTheCursorInfo() = runBlocking {
        val first = CursorInfoEntity(1, "BOOKMARK", null, "c2", false, true)
        // Cursor 1 gets two items; its info names a next cursor and no previous one.
        repository.saveCursorInfo(listOf(SocialBookmarkFeed(bookmark(10, 1)), SocialBookmarkFeed(bookmark(11, 1))), first, 1)
        // Cursor 2 is saved separately, so the checks below can show that a save for one cursor
        // leaves the other alone.
        repository.saveCursorInfo(listOf(SocialBookmarkFeed(bookmark(20, 2))), CursorInfoEntity(2, "BOOKMARK", null, null, true, true), 2)
        assertEquals(listOf(10L, 11L), storedIds(1))

        val next = CursorInfoEntity(1, "BOOKMARK", "c1", null, true, false)
        // A second page for cursor 1 replaces 10 and 11 rather than being appended to them.
        repository.saveCursorInfo(listOf(SocialBookmarkFeed(bookmark(12, 1))), next, 1)
        assertEquals(listOf(12L), storedIds(1))
        assertEquals(listOf(20L), storedIds(2))
        // The cursor info is overwritten: the lookup by id and type returns the latest entity.
        assertEquals(next, core.cursorInfoDao().getCursorInfo(1, "BOOKMARK"))

        // Inserts 12, already stored under cursor 1, together with the new 13.
        val ids = repository.bookmarkFeedScreenInfoDao.saveBookmarkFeedListInDatabase(listOf(bookmark(12, 1), bookmark(13, 1)))
        // The duplicate's returned row id is -1, while the new row gets a positive id.
        assertEquals(-1L, ids[0])
        assertTrue(ids[1] > 0)
        // 12 stays stored once, ahead of the new 13.
        assertEquals(listOf(12L, 13L), storedIds(1))
    }
}
