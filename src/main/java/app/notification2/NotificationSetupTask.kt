/*
 * Runs the notification setup steps in order as a suspend function, then marks setup complete on
 * the initializer. The token is fetched and stored first, because the server registration retry
 * reads the stored token and returns when there is none. Creating the channel and pushing the
 * token to CleverTap each repeat until a preference flag records them as done.
 */
package app.notification2

import analytics.EventOptions
import app.tracking.TrackingManager
import android.util.Base64
import com.clevertap.android.sdk.CleverTapAPI
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class NotificationSetupTask(private val initializer: NotificationInitializer) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Returns at once when a token is already stored, so FirebaseMessaging is only asked while
        // none is saved.
        initializer.repository.fetchAndUpdateToken()
        initializer.repository.retryToSaveTokenOnServer()

        val repository = initializer.repository
        val notificationChannelExists = repository.prefDatasource.isNotificationChannelRegistered(repository.context)
        if (!notificationChannelExists) {
            val notificationHelper =
                NotificationHelper2.getInstance(initializer.context)
            notificationHelper.createNotificationChannel("Newsline", "Newsline")
            repository.prefDatasource.setNotificationChannelRegistered(repository.context, true)
        }

        // The flag is set only after a token was pushed, so with no stored token it stays false,
        // and the next run retries and fires the log event again.
        val isNotificationTokenReUpdatedToClevertap = repository.prefDatasource.preferences.get().isReupdatedToClevertap

        if (!isNotificationTokenReUpdatedToClevertap) {
            val notificationToken = repository.prefDatasource.getFCMToken(repository.context)
            Timber.tag("NOTIFICATION").d("reUpdateTokenToClevertap ${notificationToken != null}")

            if (notificationToken != null) {
                CleverTapAPI.getDefaultInstance(repository.context)?.pushFcmRegistrationId(notificationToken, true)
                repository.prefDatasource.preferences.get().isReupdatedToClevertap = true
            }

            TrackingManager.fire("Tech Log",
                mapOf(
                    "Tech Event Name" to "reUpdateTokenToClevertap",
                    "Tech Property 1" to "${notificationToken != null}",
                    "Tech Property 2" to notificationToken?.let {
                        Base64.encodeToString(it.toByteArray(), Base64.DEFAULT) }),
                EventOptions(true, true, false)
            )
        }

        initializer.completeSetup()
    }

}
