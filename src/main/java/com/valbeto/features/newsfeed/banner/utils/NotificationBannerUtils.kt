/*
 * Reports whether the app may show notifications. It checks either the POST_NOTIFICATIONS runtime
 * permission or, otherwise, the app-level notification setting.
 */
package com.valbeto.features.newsfeed.banner.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class NotificationBannerUtils(private val context: Context) {

    /**
     * With useRuntimePermission false the permission is not checked, and only the app-level
     * setting from NotificationManagerCompat decides.
     */
    fun isNotificationPermissionGranted(useRuntimePermission: Boolean): Boolean {
        if (useRuntimePermission) {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED
        }
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()
    }
}
