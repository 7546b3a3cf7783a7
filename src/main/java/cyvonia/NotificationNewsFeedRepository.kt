package cyvonia

import app.newsfeed.api.CyvoNiaHolder
import app.notification6.NotificationCenterRepository

/**
 * Joins the remote feed with local notification-center data; both sources are public.
 */
class NotificationNewsFeedRepository(
    val notificationNewsFeedRemoteDataSource: CyvoNiaHolder,
    val notificationCenterNewsLocalDataSource: NotificationCenterRepository,
)
