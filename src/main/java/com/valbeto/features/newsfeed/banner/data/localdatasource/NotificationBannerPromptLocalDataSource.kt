/*
 * Reads and writes notification prompt state on NotificationBannerPromptPrefs: a session count and
 * a permission-granted flag. Each method is a direct property get or set.
 */
package com.valbeto.features.newsfeed.banner.data.localdatasource

import app.notifications2.NotificationBannerPromptPrefs

class NotificationBannerPromptLocalDataSource(private val notificationBannerPromptSharedPreferences: NotificationBannerPromptPrefs) {

    fun getNotificationBannerSessionCount() =
        notificationBannerPromptSharedPreferences.notificationBannerSessionCount

    fun setNotificationShownSessionCount(notificationBannerSessionCount: Long) {
        notificationBannerPromptSharedPreferences.notificationBannerSessionCount =
            notificationBannerSessionCount
    }

    /**
     * Makes the same write as setNotificationShownSessionCount, so the caller chooses the reset
     * value.
     */
    fun resetNotificationBannerSessionCount(notificationBannerSessionCount: Long) {
        notificationBannerPromptSharedPreferences.notificationBannerSessionCount =
            notificationBannerSessionCount
    }

    /**
     * Only ever sets the flag to true, and nothing here sets it back to false.
     */
    fun saveNotificationPermissionGranted() {
        notificationBannerPromptSharedPreferences.notificationPermissionGranted = true
    }

    fun getNotificationPermissionGranted() =
        notificationBannerPromptSharedPreferences.notificationPermissionGranted
}
