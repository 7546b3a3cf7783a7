/*
 * Runs the refresh and sticky scheduling helpers on the IO dispatcher, passing itself so each one
 * can get its WorkManager instance from context.
 */
package app.notification4

import android.content.Context
import androidx.work.Operation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StickyNotificationScheduler(
  val context: Context
) {

  suspend fun scheduleRefreshWork(notificationNextAt: Long): Operation {
    // The returned Operation is handed back without waiting for the enqueue to finish.
    return withContext(Dispatchers.IO) {
      ScheduleRefreshWorkCoroutine(
        notificationNextAt,
        this@StickyNotificationScheduler
      ).execute()
    }
  }

  suspend fun scheduleStickyWork(notificationInfo: ScheduleStickyParams): Operation {
    return withContext(Dispatchers.IO) {
      ScheduleStickyWorkCoroutine(this@StickyNotificationScheduler, notificationInfo).execute()
    }

  }


}
