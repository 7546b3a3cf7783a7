/*
 * Enqueues one NotificationBatchTrackingWorker run as unique WorkManager work. It logs first, and
 * only when at least one logger is registered.
 */
package app.notification.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valbeto.notification.work.NotificationBatchTrackingWorker
import logging.LoggerHolder

object WorkScheduler {
    fun scheduleBatchTracking(context: Context) {
        val logger = LoggerHolder.logger
        // Skip logging when no logger is registered
        if (LoggerHolder.loggers.isNotEmpty()) {
            logger.tag("BatchTrackingWorker")
            logger.log(2, null, "scheduling now , tag NotificationBatchTrackingWorker ")
        }
        // KEEP leaves unfinished work with this unique name in place, so repeated calls never
        // queue a second run. The tag lets other code query or cancel it.
        WorkManager.getInstance(context).enqueueUniqueWork(
            "NotificationBatchTrackingWorker",
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequest.Builder(NotificationBatchTrackingWorker::class.java)
                .addTag("NotificationBatchTrackingWorker").build()
        )
    }
}
