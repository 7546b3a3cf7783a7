package notificationcenter

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

/**
 * Count values persisted in the shared-preferences file named by
 * SharedPrefFiles.NOTIFICATION_CENTER_NEWS; each reads 0 when its key is absent.
 */
class NotificationCountStore(
    application: Application,
) :
    SharedPrefsStore(
        application,
        SharedPrefFiles.NOTIFICATION_CENTER_NEWS,
    ) {
    /** The lastUpdated time of the latest notification list (sent as news-ts, so the count is of later news). */
    var countOffset by longPref(NotificationCountKeys.COUNT_OFFSET, 0L)
    val newsCount by longPref(NotificationCountKeys.NEWS_COUNT, 0L)
    val socialCount by longPref(NotificationCountKeys.SOCIAL_COUNT, 0L)
}
