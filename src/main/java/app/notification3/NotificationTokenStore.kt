/*
 * Reads and writes the notification token and its registered-on-server flag through delegated
 * properties on the shared notification preference data source. Saving returns the previous and
 * new token together. The registered flag is written to both the notification and onboarding
 * preferences.
 */
package app.notification3

import android.content.Context
import com.valbeto.notification.model.FCMTokenInfo
import dagger.Lazy as InstanceProvider
import logging.Logger
import app.network.OnboardingPreferences
import prefkeys.NotificationPrefKey

class NotificationTokenStore(
    val onboardingSharedPreferences: InstanceProvider<OnboardingPreferences>,
) {

    companion object {

        fun getNotificationToken(context: Context): String? {
            // Reading this delegated property reads the stored token, which is null when none was
            // saved.
            val tokenPref by NotificationPrefDataSource.Companion.getDataSource(context)
                .stringPref(NotificationPrefKey.NOTIFICATION_TOKEN, null)
            return tokenPref
        }

        fun saveNotificationToken(context: Context, newToken: String): FCMTokenInfo {
            var tokenPref by NotificationPrefDataSource.Companion.getDataSource(context)
                .stringPref(NotificationPrefKey.NOTIFICATION_TOKEN, null)
            // Read before the assignment so the pair holds the previous value, null on first save.
            val oldToken = tokenPref
            tokenPref = newToken
            return FCMTokenInfo(oldToken, newToken)
        }
    }

    fun setTokenRegisteredOnServer(context: Context, value: Boolean) {
        var tokenRegisteredPref by NotificationPrefDataSource.Companion.getDataSource(context)
            .booleanPref(NotificationPrefKey.NOTIFICATION_TOKEN_REGISTERED, false)
        tokenRegisteredPref = value
        if (Logger.trees.isNotEmpty()) {
            // priority 2 is verbose
            Logger.log(2, null, "FCM TOKEN : notif pref datasource : tokenRegisteredOnServer called : $value")
        }
        // The lazy provider resolves the onboarding preferences instance only at this point.
        onboardingSharedPreferences.get().isTokenRegisteredOnServer = value
    }
}
