/*
 * Checks the system notification settings once per configured period and reports them when they
 * change. Building a tracker launches a background coroutine that reads the saved status, disabled
 * channel names and timestamp from NotificationSettingsRepository. It returns early unless the
 * permission-shown flag is set and the saved timestamp is stale. It then reads the current
 * settings from the system and compares them with the saved ones. A difference or a zero timestamp
 * sends one tracking event and saves the new values.
 */
package app.notification2

import tracking.TrackingUtils
import android.app.NotificationManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import com.valbeto.DBApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

/**
 * This class checks when the notification settings were last tracked,
 * if that is longer ago than the configured threshold, the current system
 * notification status and disabled channels are compared with the saved ones
 * and tracked when they changed.
 */

class NotificationSettingsTracker(private val application: DBApplication) {
    /**
     * Shared repository instance that keeps the saved status, channel names and timestamps between
     * runs.
     */
    private val settingsRepository = NotificationSettingsRepository.getInstance(application)

    /**
     * Tracking starts as soon as an instance is built, and the launched job is not kept by the
     * class.
     */
    init {
        CoroutineScope(Dispatchers.Default).launch {
            trackNotificationSettings(this@NotificationSettingsTracker)
        }
    }

    /**
     * Checks if the last tracked timestamp is missing or older than the configured threshold
     */
    private suspend fun isSettingsStale(): Boolean {
        val lastCheckTimestamp = settingsRepository.getTrackedTimestamp()
        // For example, a remote value of 24 gives 24 × 1000 × 3600 = 86,400,000 ms.
        val threshold = FeatureResolver.get<Long>(RemoteConfigKeys.notificationsSystemNotifTrackThreshold) * 1000L * 3600 // Threshold is in hours, converted to milliseconds
        // With a 24-hour threshold, a run 25 hours after the saved timestamp counts as stale, and
        // so does a timestamp of zero or below.
        val areSettingsStale = lastCheckTimestamp <= 0L || System.currentTimeMillis() - lastCheckTimestamp > threshold
        return areSettingsStale
    }

    /**
     * Saves the notification settings and current timestamp
     */
    private suspend fun saveNotificationSettings(
        channelList: HashSet<String>,
        status: Boolean,
    ) {
        // The saved channels and status are the baseline for the next comparison, and the current
        // time is saved after them.
        settingsRepository.setDisabledChannels(channelList)
        settingsRepository.setNotificationSystemStatus(status)
        val applicationTimestamp = System.currentTimeMillis()
        settingsRepository.setAppTimestamp(applicationTimestamp)
    }

    companion object {
        // Initialization flag
        @Volatile
        @JvmField
        var initialized = false

        private suspend fun trackNotificationSettings(tracker: NotificationSettingsTracker) {
            val repository = tracker.settingsRepository
            val hasTrackedNotification = repository.getNotificationPermissionShown()
            // Nothing is read or tracked until the repository reports the permission as shown.
            if (!hasTrackedNotification) {
                return
            }
            val isStale = tracker.isSettingsStale()
            if (!isStale) {
                return
            }
            // Last saved values, compared below with what the system reports now.
            val lastSystemNotifSetting = repository.getSystemNotificationStatus()

            val lastDisabledChannels = repository.getDisabledChannels()
            // Get current settings from the system
            val notificationManger = NotificationManagerCompat.from(tracker.application)
            val areNotificationsEnabled = notificationManger.areNotificationsEnabled()

            // This set is rebuilt on each run. It stays empty below API 26 or when reading the
            // channels throws, and both cases compare as no disabled channels.
            val disabledChannels = HashSet<String>()
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager2 = tracker.application.getSystemService("notification") as NotificationManager
                    notificationManager2.notificationChannels.forEach { channel ->
                        if (channel.importance == NotificationManager.IMPORTANCE_NONE && !disabledChannels.contains(channel.name)) {
                            // Channel names are stored, not ids, so two channels that share a name
                            // count once.
                            disabledChannels.add(channel.name.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                // The Timber line is written only when a tree is planted. TrackingUtils reports
                // the exception in every case.
                if (Timber.treeCount > 0) {
                    Timber.tag("NOTIFICATION")
                    Timber.log(Log.DEBUG, null as Throwable?, "NotificationSdk : notification channel issue: ${e.message}")
                }
                TrackingUtils.logException("notification_exception", "Channel List Issue: ${e.message}", e)
            }

            val initialTimestamp = repository.getTrackedTimestamp()
            // Sets compare regardless of order. For example, saved {A, B} against current {B, A}
            // with an unchanged status causes no event unless the timestamp is 0.
            val needNotificationSettingsTrack = initialTimestamp == 0L ||
                lastSystemNotifSetting != areNotificationsEnabled ||
                disabledChannels != lastDisabledChannels

            if (needNotificationSettingsTrack) {
                // The boolean is sent as the text "Enabled" or "Disabled".
                val systemNotifStatus = if (areNotificationsEnabled) "Enabled" else "Disabled"

                val mapBundle =
                    mapOf(
                        "Android Notification Channels Disabled" to disabledChannels.toList(),
                        "Android Notification Status" to systemNotifStatus,
                    )

                // The same map is passed as three separate payload arguments.
                TrackingUtils.trackEvent(
                    TrackingManager,
                    "Android Notification Settings Changed",
                    mapBundle,
                    mapBundle,
                    null,
                    mapBundle,
                    options =
                        TrackingOptions(true, true, false, true),
                )

                // Save the new settings
                tracker.saveNotificationSettings(disabledChannels, areNotificationsEnabled)
            }
        } // suspend fun trackNotificationSettings
    }
}
