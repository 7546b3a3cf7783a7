/*
 * Builds the two helpers of the notification permission screens. Each call makes a new instance,
 * and nothing is cached between calls.
 */
package app.di

import android.app.Application
import android.content.Context
import app.di6.NotificationAnalytics
import app.notifications2.NotificationBannerPromptPrefs
import app.screen3.ScreenInfo

/**
 * What the notification permission screens (the prompt and the headless request) are built from:
 * the application context and the screen the request came from.
 */
class NotificationPermissionModule(
    private val context: Context,
    private val screenInfo: ScreenInfo,
) {
    fun provideNotificationAnalytics(): NotificationAnalytics = NotificationAnalytics(screenInfo)

    /**
     * The Application is taken from the context's application context, so the prefs never hold the
     * caller's own context.
     */
    fun provideNotificationBannerPromptPrefs(): NotificationBannerPromptPrefs =
        NotificationBannerPromptPrefs(context.applicationContext as Application)
}
