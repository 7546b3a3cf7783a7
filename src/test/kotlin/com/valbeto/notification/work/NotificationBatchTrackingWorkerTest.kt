/*
 * Runs NotificationBatchTrackingWorker.doWork directly against a real NotificationRepository on
 * the Robolectric application. The worker gets hand-built WorkerParameters and a same-thread
 * executor, and a fake AnalyticsSender captures the events it sends. Setup runs in a fixed order:
 * the core component, WorkManager, the feature flag resolver and TrackingManager are in place
 * before the repository is fetched and the worker runs. Four notifications are saved, and the test
 * checks the single batch event's ids and latencies and which records remain unsynced.
 */
package com.valbeto.notification.work

import android.content.Context
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.database.provider.FirebaseFeatureFlagProvider
import app.features2.FeatureResolver
import app.notification2.NotificationRepository
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.google.common.util.concurrent.ListenableFuture
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.notification.model.NotificationInfo
import component.DaggerCoreComponent
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A BaseApplication with nothing added, used as Robolectric's application so the test can assign
 * coreComponent itself.
 */
class NotificationWorkerTestApp : BaseApplication()

/**
 * Push: the delivery of stored push notifications is reported in batches, oldest first,
 * and each reported notification is marked synced so it is not reported again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotificationWorkerTestApp::class)
class NotificationBatchTrackingWorkerTest {

    /**
     * Runs each task on the calling thread, so WorkManager's and the worker's tasks complete
     * synchronously inside the test.
     */
    private val direct = Executor { it.run() }

    /**
     * Each captured event as its identifier paired with its properties, in send order.
     */
    private val sent = mutableListOf<Pair<String, Map<*, *>>>()

    private val sender = object : AnalyticsSender {
        override fun sendEvents(
            properties: MutableMap<Any?, Any?>?,
            userProperties: MutableMap<Any?, Any?>?,
            globalProperties: MutableMap<Any?, Any?>?,
            destinationOptions: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) = Unit

        override fun sendUserEvent(
            identifier: String?,
            properties: MutableMap<Any?, Any?>?,
            library: MutableMap<Any?, Any?>?,
            context: MutableMap<Any?, Any?>?,
            externalIds: MutableMap<Any?, Any?>?,
            metadata: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) {
            // Only user events are recorded, and sendEvents discards its input; the !! fails the
            // test if the worker sends an event with no identifier or properties.
            sent += identifier!! to properties!!
        }
    }

    /**
     * A random id, no input data, no tags, run attempt 1 and generation 0. The progress and
     * foreground updaters return futures that are never completed, which holds as long as the
     * worker doesn't wait on them.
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
            override fun updateProgress(context: Context, id: UUID, data: Data): ListenableFuture<Void> =
                SettableFuture.create()
        },
        object : ForegroundUpdater {
            override fun setForegroundAsync(context: Context, id: UUID, foregroundInfo: ForegroundInfo): ListenableFuture<Void> =
                SettableFuture.create()
        },
    )

    /**
     * FeatureResolver.resolvers is a shared list; clearing it keeps this test's provider from
     * answering in later tests.
     */
    @After
    fun clear() = FeatureResolver.resolvers.clear()

    @Test
    fun theOldestUnsyncedNotificationsAreReportedAndMarkedSynced() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as NotificationWorkerTestApp
        app.coreComponent = DaggerCoreComponent(app)
        WorkManager.initialize(app, Configuration.Builder().setExecutor(direct).build())
        // The batch's remote config as served: two notifications a batch, one batch a day.
        FeatureResolver.resolvers.add(FirebaseFeatureFlagProvider(false).apply { fetch() })
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
        val repository = NotificationRepository.getRepository(app)
        // All three reportable notifications share this delivery time, so their latencies depend
        // only on serverTime.
        val delivered = 10_000_000L
        repository.saveNotificationOnDb(NotificationInfo(nId = "n3", time = 3000, serverTime = delivered, deliveredTimestamp = delivered), 100)
        repository.saveNotificationOnDb(NotificationInfo(nId = "n1", time = 1000, serverTime = delivered - 120_000, deliveredTimestamp = delivered), 100)
        repository.saveNotificationOnDb(NotificationInfo(nId = "n2", time = 2000, serverTime = 0, deliveredTimestamp = delivered), 100)
        // n0 is saved with syncStatus 2; it is neither reported nor counted as unsynced
        // afterwards, so that status counts as already synced.
        repository.saveNotificationOnDb(NotificationInfo(nId = "n0", time = 500, syncStatus = 2), 100)
        // A batch ran just now, so only full batches of two are reported.
        repository.setBatchLastSyncScheduleTime(System.currentTimeMillis())

        // Dispatchers.Unconfined keeps the worker's coroutine on the test thread, so doWork
        // returns only once its work is done.
        val result = NotificationBatchTrackingWorker(app, parameters(), Dispatchers.Unconfined).doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        val (name, properties) = sent.single()
        assertEquals("Notification Batch Delivered", name)
        // Ordered by time: n1 (1000) and n2 (2000) fill the batch of two, leaving n3 (3000)
        // behind, since only full batches are reported so soon after the last run.
        assertEquals(listOf("n1", "n2"), properties["Notification ID List"])
        // n1 was sent 120,000 ms before delivery, giving latency 2 (minutes). n2 has serverTime 0,
        // so its latency is reported as -1.
        assertEquals(listOf(2L, -1L), properties["Latency List"])
        assertEquals(1, repository.getUnSyncedNotificationsCount())
        assertEquals(listOf("n3"), repository.getUnSyncedNotifications(10).map { it.nId })
    }
}
