/*
 * A process-wide store behind notification-settings tracking. Each suspend getter or setter
 * switches to Dispatchers.IO and reads or writes one value, either in NotificationPrefDataSource
 * or, for the permission flag, in the core component's onboarding preferences. getInstance creates
 * the single instance lazily under a lock, and every later call returns that same instance.
 */
package app.notification2

import android.app.Application
import app.di11.DependencyGraph
import app.notification3.NotificationPrefDataSource
import com.valbeto.libraries.core.basecomponent.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What NotificationSettingsTracker compares and saves: when the notification settings were last
 * tracked, the system's notification switch and the disabled channels at that time (kept in the
 * notification preferences), and whether the permission prompt was shown (kept in the onboarding
 * preferences of the core component). Reads and writes run on the IO dispatcher.
 */
class NotificationSettingsRepository private constructor(private val application: Application) {

    /**
     * This is a getter with no backing field, so getDataSource is called on every access rather
     * than kept in a field.
     */
    private val prefs: NotificationPrefDataSource
        get() = NotificationPrefDataSource.getDataSource(application)

    suspend fun getTrackedTimestamp(): Long = withContext(Dispatchers.IO) { prefs.trackedTimestamp }

    suspend fun setAppTimestamp(timestamp: Long) = withContext(Dispatchers.IO) { prefs.trackedTimestamp = timestamp }

    /**
     * The casts require the Application to be a BaseApplication whose coreComponent is a
     * DependencyGraph; otherwise the call throws a ClassCastException.
     */
    suspend fun getNotificationPermissionShown(): Boolean = withContext(Dispatchers.IO) {
        ((application as BaseApplication).coreComponent as DependencyGraph)
            .getOnboardingPreferences().isNotificationPermissionShown
    }

    suspend fun getSystemNotificationStatus(): Boolean = withContext(Dispatchers.IO) { prefs.systemNotificationStatus }

    suspend fun setNotificationSystemStatus(enabled: Boolean) =
        withContext(Dispatchers.IO) { prefs.systemNotificationStatus = enabled }

    /**
     * A missing set is returned as empty, so callers never get null.
     */
    suspend fun getDisabledChannels(): Set<String> = withContext(Dispatchers.IO) { prefs.disabledChannels.orEmpty() }

    suspend fun setDisabledChannels(channels: HashSet<String>) =
        withContext(Dispatchers.IO) { prefs.disabledChannels = channels }

    companion object {
        /**
         * Volatile makes an instance written by one thread visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var instance: NotificationSettingsRepository? = null

        /** The one repository of the process. */
        fun getInstance(application: Application): NotificationSettingsRepository =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance. Later calls return the first instance even when they
                // pass a different application.
                instance ?: NotificationSettingsRepository(application).also { instance = it }
            }
    }
}
