package com.valbeto

import androidx.appcompat.app.AppCompatDelegate
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di11.DependencyGraph
import app.di12.ApplicationInjector
import com.valbeto.epaper.work.DeleteEpaperImageFilesWorker
import com.valbeto.features.fenrodor.work.ReferralRewardsValidationWorker
import com.valbeto.features.newsfeed.work.NewsFeedSyncWorker
import com.valbeto.features.profile.work.DevModeDisableWorker
import com.valbeto.features.videofeed.work.DeleteVideoDetailWorker
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker
import com.valbeto.libraries.cleanup.CleanupWorker
import com.valbeto.libraries.core.apitracking.work.NonDBSampleApisTrackingWorker
import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker
import com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker
import com.valbeto.libraries.usersync.work.UserPreferenceSyncWorker
import com.valbeto.notification.work.NotificationBatchTrackingWorker
import com.valbeto.notification.work.RefreshStickyNotificationWorker
import com.valbeto.notification.work.StickyNotificationWorker
import java.util.UUID
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.impl.utils.taskexecutor.SerialExecutor
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app starts: the manifest's DBApplication runs onCreate to its end, builds its graph
 * (core component, injector, worker factory), the worker factory builds each of the 16 workers
 * that ApplicationInjector maps, and the stored theme mode is applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DBApplicationStartTest {

    /**
     * Runs after the test's DBApplication has started, so the next test's application builds its
     * singletons anew.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun appStartsWithItsGraphWorkersAndThemeMode() {
        // Robolectric created this application from the manifest before the test ran; the cast
        // fails if it is not a DBApplication.
        val app = RuntimeEnvironment.getApplication() as DBApplication

        val graph = app.coreComponent as DependencyGraph
        // Matches the address useStandInServer set, which shows the property is read when the
        // graph's Retrofit is built.
        assertEquals("http://127.0.0.1:8080/", graph.retrofit().baseUrl().toString())
        assertNotNull(app.injector)
        // No theme stored: the app follows the system.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // The factory the app hands to WorkManager in its configuration.
        val factory = app.workManagerConfiguration.workerFactory
        val workers = listOf(
            NewsFeedSyncWorker::class.java, StickyNotificationWorker::class.java,
            RefreshStickyNotificationWorker::class.java, DeleteEpaperImageFilesWorker::class.java,
            ReferralRewardsValidationWorker::class.java, RewardsBannerRefreshWorkerClass,
            RefreshBottomSheetDataWorker::class.java, UpdateUserConfigWorker::class.java,
            UserPreferenceSyncWorker::class.java, SyncSubscriptionStatusWorker::class.java,
            DeleteVideoDetailWorker::class.java, NonDBSampleApisTrackingWorker::class.java,
            NotificationBatchTrackingWorker::class.java, FetchAdCustomParamWorker::class.java,
            CleanupWorker::class.java, DevModeDisableWorker::class.java,
        )
        // Guards the list itself: a duplicated class would shrink the set below 16.
        assertEquals(16, workers.toSet().size)
        for (worker in workers) {
            // Each class is requested by its fully qualified name, the way WorkManager requests
            // it.
            val created: ListenableWorker? = factory.createWorker(app, worker.name, parameters())
            // Compares the exact class, so a subclass or wrapper in its place fails, and so does a
            // null result.
            assertEquals(worker, created?.javaClass)
        }
        // A worker class the map does not hold is left to WorkManager's default factory.
        assertNull(factory.createWorker(app, ApplicationInjector::class.java.name, parameters()))
    }

    /**
     * Each call gets a fresh random id, empty input, no tags, default extras, and run attempt and
     * generation 0.
     */
    private fun parameters(): WorkerParameters = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        Executor { it.run() },
        object : TaskExecutor {
            // Runs each runnable at once on the calling thread.
            override fun getMainThreadExecutor(): Executor = Executor { it.run() }
            override fun getSerialTaskExecutor(): SerialExecutor = object : SerialExecutor {
                override fun hasPendingTasks(): Boolean = false
                // Serial tasks also run inline, so there is never a pending task.
                override fun execute(command: Runnable) = command.run()
            }
        },
        WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
        ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
    )

    companion object {
        // Before the application is created: the stand-in news server (stubs/server) instead of
        // the production address.
        @BeforeClass
        @JvmStatic
        fun useStandInServer() {
            // The property keeps its value for the rest of the JVM, so later test classes in the
            // same run see it too.
            System.setProperty("app.baseUrl", "http://127.0.0.1:8080/")
        }

        // RewardsBannerRefreshWorker is internal to its package; it is named by class name here.
        private val RewardsBannerRefreshWorkerClass: Class<*> =
            Class.forName("com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker")
    }
}
