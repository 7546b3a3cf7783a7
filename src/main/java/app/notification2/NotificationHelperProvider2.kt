/*
 * Lazily creates a single NotificationHelper2 from the system NotificationManager, using
 * double-checked locking: an unlocked read, then a second check under the lock before it creates
 * and stores the instance.
 */
package app.notification2

import android.app.NotificationManager
import android.content.Context

object NotificationHelperProvider2 {

    fun getNotificationHelper(context: Context): NotificationHelper2 {
        return NotificationHelper2.instance ?: synchronized(this) {
            NotificationHelper2.instance ?: NotificationHelper2(
                context.applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
            ).also {
                NotificationHelper2.instance = it
            }
        }
    }
}
