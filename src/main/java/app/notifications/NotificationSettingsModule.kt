package app.notifications

import android.content.Context

/** Module of the notification-settings database component: the application context it is built with. */
class NotificationSettingsModule(val context: Context)
