/*
 * Restarts the sticky notification refresh on the shared NotificationHelper, cancelling the job
 * that the previous run stored before storing a new one.
 */
package com.valbeto.notification.work

import android.content.Context
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.work.DBWorker
import jobs.JobCancelHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.notification2.NotificationHelper

class RefreshStickyNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {
    override suspend fun executeWork(): Result {
        LoggerHolder.v("WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        // The job lives in the helper's own scope, so it keeps running after this worker returns.
        val notificationHelper = NotificationHelper.getNotificationHelper(applicationContext)
        // Cancel the previous refresh job
        JobCancelHelper.cancel(notificationHelper.refreshJob)
        // Launch a new refresh job and keep it so the next run can cancel it
        notificationHelper.refreshJob = notificationHelper.scope.launch {
            notificationHelper.refreshNotification()
        }

        // Success is reported right away, before the launched refresh finishes or fails.
        return Result.success()
    }
}
