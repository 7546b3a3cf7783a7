/*
 * Schedules one StickyNotificationWorker run that needs a network connection, and keeps any run
 * already queued under the same unique name instead of starting another.
 */
package app.notification4

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.Operation
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.valbeto.notification.work.StickyNotificationWorker

class ScheduleStickyWorkCoroutine(
  private val stickyNotificationScheduler: StickyNotificationScheduler,
  private val notificationInfo: ScheduleStickyParams
) {

  fun execute(): Operation {
    val logger = timber.log.Timber.Forest
    if (timber.log.Timber.treeCount > 0) {
      logger.tag("NOTIFICATION")
      logger.log(2, null as Throwable?, "schedule worker - sticky notification called")
    }

    // The worker receives the keys notificationInfo and displayedNId as input data.
    val workDataBuilder: Data = Data.Builder()
      .put("notificationInfo", null)
      .put("displayedNId", "")
      .build()

    val stickyWorkRequest = OneTimeWorkRequestBuilder<StickyNotificationWorker>()
      .addTag("StickyNotificationWorker")
      .setConstraints(
        Constraints.Builder()
          .setRequiredNetworkType(NetworkType.CONNECTED).build()
      )
      .setInputData(workDataBuilder)
      .build()

    // With KEEP, a call made while work under this name is still pending or running leaves that
    // work in place and enqueues nothing new. The returned Operation only tracks the enqueue, not
    // the worker itself.
    return WorkManager.getInstance(stickyNotificationScheduler.context).enqueueUniqueWork(
      "libraries.notification.work.stickyNotificationWorker",
      ExistingWorkPolicy.KEEP,
      stickyWorkRequest
    )
  }


}
