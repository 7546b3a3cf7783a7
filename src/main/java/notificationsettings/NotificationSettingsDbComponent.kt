package notificationsettings

import app.notifications.NotificationSettingsModule

/**
 * The notification-settings database component that the home feed's graph is built with (its
 * builder requires one; the feed's bindings read nothing from it).
 */
class NotificationSettingsDbComponent(val notificationSettingsModule: NotificationSettingsModule)
