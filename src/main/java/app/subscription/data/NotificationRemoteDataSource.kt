package app.subscription.data

import app.notifications.api.NotificationSettingsApi

/**
 * The notification settings server: the preference categories and their toggles
 * (NotificationSettingsApi, 1.0/notification/prefs).
 */
class NotificationRemoteDataSource(val api: NotificationSettingsApi)
