/*
 * Lazily creates one NotificationHelper, stores it in NotificationHelper.instance and returns that
 * stored helper on later calls, checking the field before and inside a lock on this provider.
 */
package app.notification2

import android.app.NotificationManager
import android.content.Context

/*
Helper Class to access NotificationHelper
 */
class NotificationHelperProvider {
    /*
    Method to get NotificationHelper
     */
    fun getNotificationHelper(context: Context): NotificationHelper =
        NotificationHelper.instance ?: synchronized(this) {
            // The second check returns a helper that another thread stored while this one waited
            // for the lock.
            NotificationHelper.instance ?: run {
                val appContext = context.applicationContext

                val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val helper =
                    NotificationHelper(
                        notificationManager,
                        context = appContext,
                    )
                // Once it is stored, later calls return at the first check without locking.
                NotificationHelper.instance = helper
                helper
            }
        }
}
