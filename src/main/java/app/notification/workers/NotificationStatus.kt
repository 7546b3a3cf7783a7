/*
 * NotificationAnalytics maps each constant to its label, for example NOT_USEFUL to "Not Useful".
 */
package app.notification.workers

/** What the user did with a shown notification. */
enum class NotificationStatus {
    OPENED,
    SHARED,
    NOT_USEFUL,
}
