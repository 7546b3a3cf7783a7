/*
 * Assembles VideoFeedSync from an in-memory Room AppCoreDatabase, a Retrofit VideoFeedApi aimed at
 * StandInServer, and real local, transient, viewed and FTUE sources on Dispatchers.IO. feedOf
 * starts getVideoFeed and collects its paged list on the main dispatcher into a local variable.
 * awaitIds polls that variable while idling the main looper, until the story ids match or ten
 * seconds pass. watched writes video_viewed rows by SQL before the feed opens. The prefetch test
 * runs FeedBoundaryCallback to completion, then applies the held page with refreshFromTransient.
 */
package app.feed.data

import android.app.Application
import android.os.Looper
import androidx.paging.PagedList
import androidx.room.Room
import app.auth2.VideoFeedLocalDataSource
import app.auth2.VideoFeedPrefs
import app.date.IsoDateParser
import app.videofeed3.VideoFeedApi
import app.videofeed3.VideoFeedRemoteSource
import app.videoviewed.VideoViewedLocalDataSource
import com.valbeto.StandInServer
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import app.result.Success
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import videofeed.items.VideoFeedItem
import java.time.OffsetDateTime

/**
 * The video feed's repository: with nothing stored it fetches the first page from the
 * stand-in server's /api/1.0/feed/video/home and stores it, reaching the end fetches the next page
 * by its cursor; watched videos without a newer version go behind the others and the excluded
 * story stays out; a prefetched page with new stories waits until the user asks for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoFeedRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * In memory, so each test instance starts with empty tables and nothing outlives close.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).build()
    /**
     * With SupervisorJob, one failing child does not cancel the others. The repository's paging
     * work runs in this scope until tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * ignoreUnknownKeys lets server responses carry fields the API models do not declare.
     */
    private val api = Retrofit.Builder()
        .baseUrl(StandInServer.baseUrl)
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(VideoFeedApi::class.java)
    private val repository = VideoFeedSync(
        VideoFeedLocalDataSource(
            db, db.screenComponent(), db.cityDataDao(), VideoFeedPrefs(app), Dispatchers.IO, db.networkClient()
        ),
        VideoFeedRemoteSource(api),
        VideoFeedTransientDataSource(),
        VideoViewedLocalDataSource(db.networkClient()),
        FtueManager(FtueSharedPreferences(app), FtueSessionProps(), Dispatchers.IO),
        Dispatchers.IO,
        IsoDateParser(Dispatchers.IO),
    )

    @After
    fun tearDown() {
        // Cancelling first stops the scope's work before the database it uses is closed.
        scope.cancel()
        db.close()
    }

    /**
     * Returns a getter rather than a list, because each page load emits a new PagedList and
     * callers need the latest one.
     */
    private fun feedOf(excludeStoryId: Long): () -> PagedList<VideoFeedItem>? {
        var latest: PagedList<VideoFeedItem>? = null
        val listing = repository.getVideoFeed(excludeStoryId, scope)
        // Collection on Dispatchers.Main advances only when the main looper is idled, which
        // awaitIds does.
        CoroutineScope(Dispatchers.Main).launch { listing.pagedList.collect { latest = it } }
        return { latest }
    }

    private fun awaitIds(feed: () -> PagedList<VideoFeedItem>?, expected: List<Long>) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Compares the whole id list in order, so extra, missing or reordered stories keep it
            // waiting.
            if (feed()?.map { it.storyId } == expected) return
            Thread.sleep(20)
        }
        // Reached only on timeout, so the assert reports the last list seen.
        assertEquals(expected, feed()?.map { it.storyId })
    }

    /**
     * hadViewed is 1, and lastModifiedTimestamp is the given time in epoch milliseconds.
     */
    private fun watched(storyId: Long, videoTime: String) = db.openHelper.writableDatabase.execSQL(
        "INSERT INTO video_viewed (storyId, hadViewed, lastModifiedTimestamp, createAt) VALUES (?, 1, ?, 1)",
        arrayOf<Any>(storyId, OffsetDateTime.parse(videoTime).toInstant().toEpochMilli()),
    )

    @Test
    fun firstPageIsFetchedWhenNothingIsStoredAndTheNextOneAtTheEnd() {
        val feed = feedOf(-1)
        // With nothing stored, the first page arrives from the server in the server's order.
        awaitIds(feed, listOf(5029L, 5026L, 5016L))
        assertEquals("New bridge cuts commute across the delta", feed()!![0]!!.header?.title)
        assertEquals(95L, feed()!![0]!!.videoSummary.duration)

        // loadAround at index 2, the last loaded item, makes the feed fetch the next page by its
        // cursor and append it.
        feed()!!.loadAround(2)
        awaitIds(feed, listOf(5029L, 5026L, 5016L, 5009L, 5004L))
    }

    @Test
    fun watchedVideosGoBehindUnlessPublishedAgainAndTheExcludedStoryStaysOut() {
        // 5026 was watched in the version the server still has; 5016 has been published again since
        watched(5026, publishTimeOf(5026))
        watched(5016, "2000-01-01T00:00:00.000+05:30")

        // Excluding 5029 leaves 5016 and 5026. 5016 counts as unwatched and comes first, while
        // 5026 counts as watched and moves behind.
        val feed = feedOf(5029)
        awaitIds(feed, listOf(5016L, 5026L))
        // the republished video counts as not watched any more
        db.openHelper.readableDatabase.query("SELECT storyId FROM video_viewed").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(5026L, it.getLong(0))
        }
    }

    @Test
    fun aPrefetchedPageWithNewStoriesWaitsUntilTheUserAsksForIt() = runBlocking(Dispatchers.IO) {
        // With autoRefresh false the callback holds the new stories. Its last emission is a
        // Success whose state is PENDING.
        val prefetch = FeedBoundaryCallback(autoRefresh = false, repository).asFlow().toList().last() as Success
        assertEquals(PrefetchResponseData.PENDING, prefetch.data.state)
        // The count is 0 here and 3 after the refresh below, so the prefetch wrote nothing to this
        // table and the refresh wrote the whole held page.
        assertEquals(0, db.screenComponent().getIgnoreStoryIdCount(listOf(5029L), listOf("v5029")))

        val update = repository.refreshFromTransient()
        assertEquals(true, update.isRefreshSuccessfully)
        assertEquals(3, db.screenComponent().getIgnoreStoryIdCount(listOf(5029L, 5026L, 5016L), listOf("v5029", "v5026", "v5016")))
        // previousPageData is null after the refresh, so the held page is applied once.
        assertEquals(null, repository.transientDataSource.previousPageData)
    }

    /**
     * Takes the publishTime that follows the given storyId, using a regex that expects the file's
     * exact spacing. The path is relative to the working directory, and a missing match throws at
     * the !!.
     */
    private fun publishTimeOf(storyId: Long): String =
        Regex("\"storyId\": $storyId,[^}]*\"publishTime\": \"([^\"]+)\"")
            .find(java.io.File("stubs/server/stories.json").readText())!!.groupValues[1]
}
