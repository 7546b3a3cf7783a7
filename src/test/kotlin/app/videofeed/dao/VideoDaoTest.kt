/*
 * Tests the feed and detail video DAOs of AppCoreDatabase in memory. DAO calls are mixed with raw
 * SQL through openHelper, both to seed rows and to read columns the DAOs do not return. Inserts
 * return row ids, and -1 marks a row that was not inserted. The feed test chains an insert, a
 * repeated insert, a count, a rank update and a delete. The detail test goes through
 * VideoDetailRepository with a viewed row seeded first. Each test instance builds its own database
 * and closes it afterwards.
 */
package app.videofeed.dao

import android.app.Application
import androidx.room.Room
import app.timer.VideoDetailRepository
import app.timer.VideoDetailSharedPref
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoFeedItemEntity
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
 * The video DAOs of the core database (the video feed and the video detail lists are stored in
 * them): already-stored videos are not inserted twice but refreshed, viewed stories move behind the
 * others, and the count of cached stories drives the feed prefetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppCoreDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Every other positional value is fixed, so feed rows differ only in story id, media id and
     * header.
     */
    private fun feedItem(storyId: Long, mediaId: String, header: String?) = VideoFeedItemEntity(
        storyId, mediaId, "video", null, null, null, "{}", null, null, null, null, header, 1, null, null
    )

    /**
     * Detail rows are grouped by baseStoryId, which the repository and deleteStories use to find
     * them.
     */
    private fun detailItem(storyId: Long, baseStoryId: Long) = VideoDetailItemEntity(
        storyId, "m$storyId", "video", null, null, null, "{}", null, null, null, null, null, baseStoryId, 1, null, null
    )

    /**
     * Reads one row's rank by raw SQL; if no row matches, moveToFirst is false and getInt fails
     * the test.
     */
    private fun rankOf(table: String, storyId: Long): Int =
        db.openHelper.readableDatabase.query("SELECT rank FROM $table WHERE storyId = $storyId").use {
            it.moveToFirst(); it.getInt(0)
        }

    @Test
    fun feedInsertKeepsOneRowPerVideoAndRefreshesTheStoredOne() = runBlocking {
        val dao = db.screenComponent()
        // Both new rows get a positive row id.
        val first = dao.insertNewItems(listOf(feedItem(1, "a", "old"), feedItem(2, "b", null)))
        assertTrue(first.all { it > 0 })
        // Story 1 is already stored, so it returns -1 even though its header is refreshed; story 3
        // is new.
        val again = dao.insertNewItems(listOf(feedItem(1, "a", "new"), feedItem(3, "c", null)))
        assertEquals(-1L, again[0])
        assertTrue(again[1] > 0)
        // A count of 1 with header new shows that the stored row was updated in place and no
        // second row was added.
        db.openHelper.readableDatabase.query("SELECT header, COUNT(*) FROM video_feed_3 WHERE storyId = 1").use {
            it.moveToFirst()
            assertEquals("new", it.getString(0))
            assertEquals(1, it.getInt(1))
        }
        // two of the three asked-for stories are stored (a story counts with its media id)
        assertEquals(2, dao.getIgnoreStoryIdCount(listOf(1L, 3L, 9L), listOf("a", "c", "z")))
        // Marking story 2 viewed raises its rank from 1 to 2, so it sorts behind story 1.
        dao.updateViewedVideoRanks(listOf(2L))
        assertEquals(2, rankOf("video_feed_3", 2))
        assertEquals(1, rankOf("video_feed_3", 1))
        dao.deleteAll()
        assertEquals(0, dao.getIgnoreStoryIdCount(listOf(1L), listOf("a")))
    }

    @Test
    fun detailStoriesAreStoredPerBaseStoryAndViewedOnesMoveBehind() = runBlocking {
        // Story 11 is marked viewed before any detail stories are saved.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO video_viewed (storyId, hadViewed, lastModifiedTimestamp, createAt) VALUES (11, 1, NULL, 5)"
        )
        val repository = VideoDetailRepository(
            db, db.subscriptionDataSource(), db.cityDataDao(),
            VideoDetailSharedPref(RuntimeEnvironment.getApplication()), Dispatchers.Unconfined, db.networkClient()
        )
        // isStoryViewed takes the base story id: false while base 10 has no stories, true once it
        // holds the viewed story 11.
        assertEquals(false, repository.isStoryViewed(10))
        val ids = repository.saveStories(listOf(detailItem(11, 10), detailItem(12, 10)), 10)
        assertTrue(ids.all { it > 0 })
        assertEquals(true, repository.isStoryViewed(10))
        // the same stories for the same base story are not stored twice
        assertEquals(listOf(-1L, -1L), repository.saveStories(listOf(detailItem(11, 10), detailItem(12, 10)), 10))
        // Only story 11 is in the viewed table, so it is the only ranked viewed entry.
        assertEquals(listOf(11L), db.networkClient().getRankedVideoViewed().map { it.storyId })
        // The viewed story 11 goes from rank 1 to 2, behind story 12.
        repository.updateRanksOfViewedStories()
        assertEquals(2, rankOf("video_detail_1", 11))
        assertEquals(1, rankOf("video_detail_1", 12))
        // Deleting by base story 10 removes every detail row stored under it.
        db.subscriptionDataSource().deleteStories(10)
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM video_detail_1").use {
            it.moveToFirst(); assertEquals(0, it.getInt(0))
        }
    }
}
