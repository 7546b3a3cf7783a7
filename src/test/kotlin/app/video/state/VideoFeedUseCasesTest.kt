/*
 * Exercises the video feed use cases against an in-memory Room database and a real VideoFeedSync,
 * with every dispatcher Unconfined. Page state lists are compared as (position, state) pairs. The
 * shuffle test seeds feed and viewed rows with raw SQL and reads the order back. The auto refresh
 * test sets the prefetch and visit timestamps in VideoFeedPrefs and then waits up to a second for
 * the prefetch callback. Each test instance builds its own database and closes it afterwards.
 */
package app.video.state

import android.app.Application
import androidx.room.Room
import app.auth2.VideoFeedLocalDataSource
import app.auth2.VideoFeedPrefs
import app.date.IsoDateParser
import app.feed.data.VideoFeedSync
import app.feed.data.VideoFeedTransientDataSource
import app.result.Success
import app.videofeed3.VideoFeedApi
import app.videofeed3.VideoFeedRemoteSource
import app.videoviewed.VideoViewedLocalDataSource
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import videofeed.items.ItemChanged
import videofeed.items.PlayMode

/**
 * The video feed's use cases: the pages around the current one get their playback states
 * in the order the pager applies them (the current page plays last), the feed's shuffle moves
 * the watched videos behind the others, auto refresh prefetches a stale feed, except on the
 * first visit, and the scroll hint shows until it is marked seen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoFeedUseCasesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries is needed because the DAOs are called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppCoreDatabase::class.java).allowMainThreadQueries().build()

    private val prefs = VideoFeedPrefs(app)
    /**
     * The remote source's Retrofit has only a base URL, and none of these tests assert on its
     * calls.
     */
    private val repository = VideoFeedSync(
        VideoFeedLocalDataSource(db, db.screenComponent(), db.cityDataDao(), prefs, Dispatchers.Unconfined, db.networkClient()),
        VideoFeedRemoteSource(Retrofit.Builder().baseUrl("http://localhost/").build().create(VideoFeedApi::class.java)),
        VideoFeedTransientDataSource(),
        VideoViewedLocalDataSource(db.networkClient()),
        FtueManager(FtueSharedPreferences(app), FtueSessionProps(), Dispatchers.Unconfined),
        Dispatchers.Unconfined,
        IsoDateParser(Dispatchers.Unconfined),
    )

    @After
    fun close() = db.close()

    /**
     * Reduces each change to a (position, state) pair so a whole list can be checked with one
     * assertEquals.
     */
    private fun List<ItemChanged>.modes() = map { it.position to it.payload.state }

    @Test
    fun pagesAroundTheCurrentOneAreReleasedPreparedPausedAndTheCurrentOnePlaysLast() = runBlocking {
        // For page 5: the pages two away (3 and 7) are released, 4 to 6 are prepared, the
        // neighbours 4 and 6 are paused, and 5 plays last, after its neighbours are settled.
        val play = VideoFeedItemsBuilder(Dispatchers.Unconfined)(5) as Success
        assertEquals(
            listOf(
                3 to PlayMode.RELEASE, 7 to PlayMode.RELEASE,
                4 to PlayMode.PREPARE, 5 to PlayMode.PREPARE, 6 to PlayMode.PREPARE,
                4 to PlayMode.PAUSE, 6 to PlayMode.PAUSE,
                5 to PlayMode.PLAY,
            ),
            play.data.modes(),
        )
        // A PAUSE for page 0 covers -1, 0 and 1; the list is not clamped at the first page.
        val pause = CreateVideoPageList(Dispatchers.Unconfined)(VideoStatePageChangeRequest(0, PlayMode.PAUSE)) as Success
        assertEquals(listOf(-1 to PlayMode.PAUSE, 0 to PlayMode.PAUSE, 1 to PlayMode.PAUSE), pause.data.modes())
    }

    @Test
    fun theShuffleMovesWatchedVideosBehind() = runBlocking {
        val sql = db.openHelper.writableDatabase
        // Three feed rows, all with rank 1.
        for (id in 1L..3L) {
            sql.execSQL(
                "INSERT INTO video_feed_3 (storyId, mediaId, videoSummary, rank) VALUES (?, ?, '{}', 1)",
                arrayOf<Any>(id, "m$id"),
            )
        }
        // Story 1 is marked viewed, so the shuffle should move it behind the other two.
        sql.execSQL("INSERT INTO video_viewed (storyId, hadViewed, lastModifiedTimestamp, createAt) VALUES (1, 1, NULL, 5)")
        VideoFeedRefreshUseCase(Dispatchers.Unconfined, repository)(Unit) as Success

        // Rows sort by rank first; rows with equal rank keep their id order.
        sql.query("SELECT storyId FROM video_feed_3 ORDER BY rank, id").use {
            // generateSequence stops at the first null, which comes once the cursor has no rows
            // left.
            val order = generateSequence { if (it.moveToNext()) it.getLong(0) else null }.toList()
            assertEquals(listOf(2L, 3L, 1L), order)
        }
    }

    @Test
    fun theScrollHintShowsUntilItIsMarkedSeen() = runBlocking {
        val show = VideoFeedSettingUseCase(Dispatchers.Unconfined, repository)
        // The hint shows (true) at first and reads false once DisableAutoRefresh has run.
        assertEquals(true, (show(Unit) as Success).data)
        DisableAutoRefresh(Dispatchers.Unconfined, repository)(Unit) as Success
        assertEquals(false, (show(Unit) as Success).data)
    }

    /** Switches auto refresh on and says whether a prefetch was asked for within a second, and with which staleness. */
    private fun prefetchAsked(): Boolean? = runBlocking {
        // The use case's work runs on Default while this thread waits in withTimeoutOrNull; the
        // scope is cancelled afterwards so nothing outlives the call.
        val scope = CoroutineScope(Dispatchers.Default)
        // Holds the staleness value the callback receives; a later complete call does not change
        // it.
        val asked = CompletableDeferred<Boolean>()
        VideoFeedAutoRefreshUseCase(CacheConfig(), repository, Dispatchers.Unconfined)(
            AutoRefreshEnableData({ stale -> asked.complete(stale) }, scope, enable = true, forceReset = false)
        )
        // null means no prefetch was asked for within 1000 ms.
        withTimeoutOrNull(1_000) { asked.await() }.also { scope.cancel() }
    }

    @Test
    fun autoRefreshPrefetchesAStaleFeedButNotOnTheFirstVisit() {
        // With both timestamps at 0 the feed counts as never visited, so no prefetch is asked for.
        prefs.lastPrefetchVideoFeedDbUpdateTime = 0
        prefs.lastVisitTime = 0
        assertEquals(null, prefetchAsked())

        prefs.lastVisitTime = System.currentTimeMillis()
        // Once a visit is recorded and the last prefetch is still at 0, the feed is stale and the
        // callback receives true.
        assertEquals(true, prefetchAsked())

        // fetched a minute ago: within the 15 minutes of the prefetch threshold, nothing is fetched yet
        prefs.lastPrefetchVideoFeedDbUpdateTime = System.currentTimeMillis() - 60_000
        assertEquals(null, prefetchAsked())
    }
}
