/*
 * Schedules a one-off RefreshStickyNotificationWorker run that waits a given delay and a network
 * connection, under a fixed unique work name.
 */
package app.notification4

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valbeto.notification.work.RefreshStickyNotificationWorker
import java.util.concurrent.TimeUnit

class ScheduleRefreshWorkCoroutine(
  private val notificationNextAt: Long,
  private val stickyNotificationScheduler: StickyNotificationScheduler
) {

  fun execute(): Operation {
    val logger = timber.log.Timber.Forest
    if (timber.log.Timber.treeCount > 0) {
      // The tag applies only to the next log call, so it must come right before it.
      logger.tag("NOTIFICATION")
      logger.log(2, null as Throwable?, "schedule worker - refresh notification")
    }


    // notificationNextAt is used as a delay in milliseconds from now, not a clock time: 60000
    // starts the worker about a minute after enqueueing, once connected.
    val refreshWorkRequest = OneTimeWorkRequestBuilder<RefreshStickyNotificationWorker>()
      .addTag("RefreshStickyNotificationWorker")
      .setInitialDelay(
        notificationNextAt,
        TimeUnit.MILLISECONDS
      )
      .setConstraints(
        Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED).build()
      )
      .build()

    // REPLACE cancels any pending or running work under this name, so only the latest schedule
    // survives.
    return WorkManager.getInstance(stickyNotificationScheduler.context).enqueueUniqueWork(
      "libraries.notification.work.refreshStickyNotificationWorker",
      ExistingWorkPolicy.REPLACE,
      refreshWorkRequest
    )
  }
}
