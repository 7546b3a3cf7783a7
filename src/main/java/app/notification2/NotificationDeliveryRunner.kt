/*
 * Decides on an IO thread whether an incoming notification is shown, and hands the resulting
 * NotificationState to the listener. It first cancels the tray entry named by deleteNtid and, if
 * requested, clears the whole tray. It then declines silent types, blank content, app versions
 * that are too old and duplicate ids. A message older than the remote TTL goes to
 * generateDelayedNotification instead. Otherwise processNotification posts it. Reaching the daily
 * per-category limit does not decline the notification but marks it to be shown silently.
 */
package app.notification2

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.config.keys.RemoteConfigKeys
import app.notification.parcel.TrackingConfig
import app.notification.workers.DeclineStatus as DeliveryStatus
import com.valbeto.notification.model.NotificationInfo
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogCategory
import logging.Logger
import app.config.RemoteConfig

/*
Responsibility - basic validations and then call processing
 */
class NotificationDeliveryRunner(
    private val notifier: NotificationHelper2,
    private val notificationInfo: NotificationInfo,
    private val appContext: Context,
    private val scope: TrackingConfig,
    private val listener: NotificationListener
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            val notificationState = NotificationState()

            // deleteNtid is mapped through the repository to a system tray id. Nothing is
            // cancelled if it is empty or no id is found.
            notificationInfo.deleteNtid?.let {
                if (it.isNotEmpty()) {
                    NotificationDatabaseProvider.getRepository(appContext).findSystemTrayId(it)
                        ?.let { id ->
                            notifier.notificationManager.cancel(id)
                        }
                }
            }

            if (notificationInfo.clearNotificationTray)
                notifier.notificationManager.cancelAll()

            // Type 0 counts as silent: the tray cleanup above still runs, but nothing is posted.
            if (notificationInfo.notificationType == 0) {
                notificationState.logDecline(DeliveryStatus.DECLINED_SILENT)
                return@withContext notificationState
            }

            if (notificationInfo.title.isBlank() && notificationInfo.message.isBlank()) {
                notificationState.logDecline(DeliveryStatus.DECLINED_TITLE_MESSAGE_BLANK)
                return@withContext notificationState
            }

            if (PackageInfoCompat.getLongVersionCode(appContext.applicationContext.packageManager.getPackageInfo(appContext.applicationContext.packageName, 0)) < notificationInfo.minAppVersion) {
                notificationState.logDecline(DeliveryStatus.DECLINED_MIN_APP_VERSION)
                return@withContext notificationState
            }

            // A serverTime of 0 skips the age check. The TTL is configured in hours and converted
            // to ms. For example, 24 hours gives 86,400,000 ms, so a message received 25 hours
            // after serverTime takes the delayed path.
            if (notificationInfo.serverTime != 0L) {
                val delayedTtl = (RemoteConfig.get(RemoteConfigKeys.delayedNotificationTtlInHour) as Number).toLong() * 3600 * 1000

                val diff = System.currentTimeMillis() - notificationInfo.serverTime
                Logger.verbose(
                    LogCategory.NOTIFICATION,
                    "message received $delayedTtl, diff -> $diff , delayed condition -> ${diff > delayedTtl} , server time -> ${notificationInfo.serverTime}"
                )
                if (diff > delayedTtl) {
                    // The delayed path returns its own state and skips the daily-limit and
                    // duplicate checks below.
                    return@withContext notifier.generateDelayedNotification(appContext, notificationState, scope, notificationInfo)
                }
            }

            // Midnight today in the device's default time zone, used as the lower bound when
            // counting today's notifications in this limit category.
            val localCalendar = Calendar.getInstance()
            localCalendar[Calendar.HOUR_OF_DAY] = 0
            localCalendar[Calendar.MINUTE] = 0
            localCalendar[Calendar.SECOND] = 0
            localCalendar[Calendar.MILLISECOND] = 0
            val startOfDayMs = localCalendar.timeInMillis

            val count = NotificationDatabaseProvider.getRepository(appContext)
                .countByLimitCategoryNameAndLimitCategory(notificationInfo.limitCategoryName, startOfDayMs)

            // For example, with limitCount 3 and 3 already stored today, the flag is set. The
            // notification is still delivered, only silently.
            if (notificationInfo.limitCount <= count) {
                notificationInfo.showSilentNotification = true
            }

            // Runs after the limit flag is set, so a declined duplicate may still carry
            // showSilentNotification.
            if (NotificationDatabaseProvider.getRepository(appContext).existNotification(notificationInfo.nId)) {
                notificationState.logDecline(DeliveryStatus.DECLINED_DUPLICATE_NOTIFICATION_ID)
                return@withContext notificationState
            }

            notifier.processNotification(notificationInfo, appContext, scope)

            // Success path: a retryDelay of 200 and the status DECLINED_NOT.
            notificationState.retryDelay = 200
            notificationState.logDecline(DeliveryStatus.DECLINED_NOT)
            // Every branch yields a state. The let runs after withContext returns, so the listener
            // is called on the caller's dispatcher.
            notificationState
        }.let { listener.onNotification(it) }
    }

}
