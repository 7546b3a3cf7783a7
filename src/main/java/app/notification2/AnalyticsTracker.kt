/*
 * Receives a notification's build result and forwards it to NotificationAnalytics. The property
 * map is built from the pushed info when one is given, and otherwise from the sticky info.
 */
package app.notification2

import app.notification.analytics.NotificationAnalytics
import app.notification.parcel.StickyNotificationInfo
import com.valbeto.notification.model.NotificationInfo

/**
 * Tracks the result of building one notification: displayed or declined, with the properties of
 * the pushed [info] or of the sticky [stickyInfo]. (The NotificationListener role of the R8-merged
 * NewsFeedTransientDataSource2(info); NotificationHelper names it AnalyticsTracker(stickyInfo = info).)
 */
class AnalyticsTracker(
    private val info: NotificationInfo? = null,
    private val stickyInfo: StickyNotificationInfo? = null,
) : NotificationListener {
    /**
     * A fresh map is built on every call, so keys added by the track methods never carry over.
     * With neither info nor stickyInfo set, the !! throws a NullPointerException.
     */
    override fun onNotification(state: NotificationState) {
        NotificationAnalytics.trackNotificationResult(
            state,
            info?.let { NotificationAnalytics.notificationInfoToMap(it) }
                ?: NotificationAnalytics.richInfoToMap(stickyInfo!!),
        )
    }
}
