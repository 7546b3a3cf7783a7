/*
 * Five outcomes of a push's delivery checks. NotificationAnalytics reports DECLINED_NOT with an
 * empty Reason.
 */
package app.notification.workers

/**
 * Outcome of the delivery checks of a received push: DECLINED_NOT when it was shown, else the
 * reason it was dropped.
 */
enum class DeclineStatus {
    DECLINED_NOT,
    DECLINED_SILENT,
    DECLINED_TITLE_MESSAGE_BLANK,
    DECLINED_MIN_APP_VERSION,
    DECLINED_DUPLICATE_NOTIFICATION_ID,
}
