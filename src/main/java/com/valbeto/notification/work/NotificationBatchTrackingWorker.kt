/*
 * Reports notification delivery times in batches and then schedules its own next run. executeWork
 * reads a minimum batch count and an interval in hours from FeatureResolver, plus the last sync
 * time kept in NotificationRepository. If the interval has not passed, it syncs only when enough
 * notifications are pending. Once the interval has passed, it syncs whatever is pending.
 * syncDeliveryTracking fetches unsynced rows, sends one tracking event per batch and marks those
 * rows, and executeWork stores the new sync time before enqueuing the next one-time run.
 */
package com.valbeto.notification.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import app.notification2.NotificationRepository
import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import java.util.concurrent.TimeUnit

class NotificationBatchTrackingWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters,
    coroutineDispatcher: CoroutineDispatcher,
) : DBWorker(appContext, workerParameters, coroutineDispatcher) {


    /**
     * total is only a running estimate, reduced by each batch's size; the loop stops once it falls
     * below minSync or a fetch comes back empty, and the do-while always fetches at least once;
     * e.g. total 25, minSync 10, batchSize 10 leaves 15, then 5, and stops, so 5 wait for a later
     * run.
     */
    suspend fun syncDeliveryTracking(
        notificationRepository: NotificationRepository, total: Int, minSync: Int,
        batchSize: Int
    ) {
        var count = total
        do {
            val data = notificationRepository.getUnSyncedNotifications(batchSize)
            if (data.isNotEmpty()) {
                val nId = data.map { it.nId }
                val publishedUnixTime = data.map { it.serverTime }
                val deliveredUnixTime = data.map { it.deliveredTimestamp }
                // Latency is in whole minutes by integer division, e.g. (1,000,000 − 880,000) /
                // 60000 = 2, and is -1 when there is no positive server time.
                val latency = data.map {
                    if (it.serverTime > 0) {
                        (it.deliveredTimestamp - it.serverTime) / 60000
                    } else {
                        -1L
                    }
                }
                // Each event holds four lists that line up by index, one entry per notification in
                // this batch.
                TrackingManager.trackEvent(
                    "Notification Batch Delivered",
                    mapOf(
                        "Notification ID List" to nId,
                        "Delivered Unixtime List" to deliveredUnixTime,
                        "Published Unixtime List" to publishedUnixTime,
                        "Latency List" to latency
                    ),
                    options = TrackingOptions(
                        true,
                        true,
                        false,
                        true
                    )
                )
                //update
                notificationRepository.updateSyncData(nId, 2)
                // Rows are marked with updateSyncData just before this, so the next fetch returns
                // the following batch.
                count -= data.size
            } else {
                // An empty fetch forces the loop to end even if the estimate said more rows
                // remained.
                count = 0
            }

            LoggerHolder.v(
                """Syncing Notification batch delivery tracking, total notification  : $total,min notification to sync : $minSync,total sync in this call : ${data.size}, remaining to sync : $count """
            )
        } while (count >= minSync)
    }

    override suspend fun executeWork(): Result {
        LoggerHolder.v("trying to executing work")
        val notificationRepository = NotificationRepository.getRepository(appContext)
        // This value is both the threshold for syncing early and the batch size passed on.
        val minSync = (FeatureResolver.resolve(RemoteConfigKeys.notificationTrackingBatchCount) as Number).toInt()
        var lastScheduleTime = notificationRepository.getBatchLastSyncScheduleTime()
        // Zero means no time was ever stored; starting the clock now makes the first run count as
        // within the interval.
        if (lastScheduleTime == 0L) {
            //for fresh case start tracking from now
            lastScheduleTime = System.currentTimeMillis()
            notificationRepository.setBatchLastSyncScheduleTime(lastScheduleTime)
        }
        val nextScheduleTimeMili =
            (FeatureResolver.resolve(RemoteConfigKeys.notificationTrackingBatchHours) as Number).toLong() * 60 * 60 * 1000L
        val timeElapsed = System.currentTimeMillis() - lastScheduleTime
        // A null count is treated as nothing pending.
        val notificationCount = notificationRepository.getUnSyncedNotificationsCount() ?: 0

        // Within the interval, a sync only happens when at least minSync are pending, and the
        // stored time is reset only then, so the clock keeps running toward the catch-up branch.
        if (timeElapsed < nextScheduleTimeMili) {
            //don't run if count is less than the minimum batch count
            if (notificationCount >= minSync) {
                syncDeliveryTracking(
                    notificationRepository,
                    notificationCount,
                    minSync, minSync
                )
                notificationRepository.setBatchLastSyncScheduleTime(System.currentTimeMillis())
            }
        } else {
            //interval elapsed, sync whatever is pending
            syncDeliveryTracking(
                notificationRepository,
                notificationCount,
                1, minSync
            )
            // After the interval has passed, minSync 1 keeps the loop going until every pending
            // row is sent or a fetch is empty.
            notificationRepository.setBatchLastSyncScheduleTime(System.currentTimeMillis())
        }
        val initialDelayHours = (FeatureResolver.resolve(RemoteConfigKeys.notificationTrackingBatchHours) as Number).toLong()
        val periodicTag = "NotificationBatchTrackingWorkerPeriodic"
        LoggerHolder.v("scheduleNextPeriodic after $initialDelayHours hours, work policy : REPLACE, tag :$periodicTag")
        // Schedule the next one-time work
        val workRequest = OneTimeWorkRequestBuilder<NotificationBatchTrackingWorker>()
            .setInitialDelay(initialDelayHours, TimeUnit.HOURS)
            .addTag(periodicTag)
            .build()

        // Under the fixed unique name, REPLACE means at most one pending run exists, and any run
        // already waiting is swapped for this one.
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            periodicTag,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
        return Result.success()
    }

    companion object
}
