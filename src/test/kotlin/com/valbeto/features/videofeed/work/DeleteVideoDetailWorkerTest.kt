/*
 * Runs DeleteVideoDetailWorker directly, outside WorkManager, against the app database built
 * through DatabaseComponentImpl. It seeds one fetched mark for base story 5 and two detail rows
 * that point to story 5, then counts detail rows with raw SQL before and after. The test expects a
 * success result with both the rows and the mark gone. The WorkerParameters are built by hand
 * around a direct executor, so all work runs on the test thread inside runBlocking.
 */
package com.valbeto.features.videofeed.work

import android.content.Context
import androidx.room.util.performSuspending
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.dbcomponent.DatabaseComponentImpl
import articles.ArticleFetcher
import com.google.common.util.concurrent.ListenableFuture
import com.valbeto.AppStatics
import com.valbeto.libraries.appcoredatabase.videofeed.VideoBaseStoryFetchedEntity
import com.valbeto.libraries.appcoredatabase.videofeed.VideoDetailItemEntity
import com.valbeto.libraries.core.basecomponent.BaseApplication
import component.DaggerCoreComponent
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A bare BaseApplication subclass lets Robolectric create an application whose coreComponent the
 * test can set.
 */
class VideoWorkerTestApp : BaseApplication()

/**
 * Video download: the DeleteVideoDetail worker clears the stored video details and the
 * marks of the base stories whose details were fetched, so the detail pages load afresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = VideoWorkerTestApp::class)
class DeleteVideoDetailWorkerTest {

    /**
     * Runs each task right away on the calling thread, so the worker's executors need no thread
     * pool or looper.
     */
    private val direct = Executor { it.run() }

    /**
     * Each call gets a fresh random id and empty input data, with no tags, so one set of
     * parameters is never shared between worker instances.
     */
    private fun parameters() = WorkerParameters(
        UUID.randomUUID(),
        Data.EMPTY,
        emptyList(),
        WorkerParameters.RuntimeExtras(),
        1,
        0,
        direct,
        WorkManagerTaskExecutor(direct),
        WorkerFactory.getDefaultWorkerFactory(),
        object : ProgressUpdater {
            // Returns a future that nothing ever completes, so progress updates go nowhere.
            override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> =
                SettableFuture.create()
        },
        object : ForegroundUpdater {
            // Same for the foreground request: the returned future is never completed.
            override fun setForegroundAsync(context: Context, id: UUID, foregroundInfo: ForegroundInfo): ListenableFuture<Void> =
                SettableFuture.create()
        },
    )

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun storedVideoDetailsAreDeleted() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as VideoWorkerTestApp
        // Set on the application before the worker is created, since the worker receives only the
        // application as its context.
        app.coreComponent = DaggerCoreComponent(app)
        val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13)).database()
        val videoDetailDao = database.subscriptionDataSource()
        // Marks base story 5 as fetched. The 5L in each detail row below ties that row to this
        // story.
        videoDetailDao.insertBaseStoryFetched(VideoBaseStoryFetchedEntity(5L))
        videoDetailDao.insertStories(
            listOf(
                VideoDetailItemEntity(51L, "m51", null, null, null, null, "clip 1", null, null, null, null, null, 5L, 1, null, null),
                VideoDetailItemEntity(52L, "m52", null, null, null, null, "clip 2", null, null, null, null, null, 5L, 1, null, null),
            )
        )
        // A raw count over the table checks the stored rows themselves, not what a DAO query
        // chooses to return. The call is read-only and outside a transaction.
        suspend fun storedDetails(): Long = performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT count(*) FROM video_detail_1").use { it.step(); it.getLong(0) }
        }
        assertEquals(2L, storedDetails())
        // isStoryViewed gives 1 while the mark for story 5 exists and 0 once it is gone.
        assertEquals(1, videoDetailDao.isStoryViewed(5L))

        // With Dispatchers.Unconfined, the worker's suspended work resumes on the test thread
        // inside runBlocking.
        val result = DeleteVideoDetailWorker(app, parameters(), Dispatchers.Unconfined).doWork()

        // Success results compare by their output data, so this also expects empty output.
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(0L, storedDetails())
        assertEquals(0, videoDetailDao.isStoryViewed(5L))
    }
}
