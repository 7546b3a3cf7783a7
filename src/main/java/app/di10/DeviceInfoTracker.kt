/*
 * Sends a one-off device profile event through TrackingManager. collectDeviceInfo checks and sets
 * a session flag on the shared RemoteConfig, then sends screen and device identity fields through
 * sendEvent with the default tracking options.
 */
package app.di10

import android.util.Log
import app.analytics.trackEvent
import rewards2.RemoteConfig
import app.screen3.ScreenInfo
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import device.identity.DeviceIdProvider
import timber.log.Timber

class DeviceInfoTracker(val screenInfo: ScreenInfo, val rewardsAppSessionProps: RemoteConfig) {

    /**
     * Default options turn on firebase and comscore and leave mixpanel off.
     */
    val defaultParams = TrackingOptions(firebase = true, comscore = true, mixpanel = false)
    val sessionParams = defaultParams.copy(enabled = false)
    fun sendEvent(eventName: String, map: Map<String, Any?>, options: TrackingOptions = defaultParams) = TrackingManager.trackEvent(
        eventName, map, options = options
    )

    // Sends the device details at most once per session.
    suspend fun collectDeviceInfo(deviceIDProvider: DeviceIdProvider) {
        // Checking treeCount first skips building the log string when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null, "isDeviceInfoTracked in this session ${rewardsAppSessionProps.isDeviceInfoTracked}")
        }
        if (rewardsAppSessionProps.isDeviceInfoTracked) return
        // The flag is set before the event map is built, so it stays set even if reading the
        // device fields or sending throws.
        rewardsAppSessionProps.isDeviceInfoTracked = true
        sendEvent(
            eventName = "Rewards User Parameters", map = mapOf(
                Pair("Source", screenInfo.current),
                Pair("Source Section", screenInfo.section),
                Pair("Rooted Device", deviceIDProvider.isRootedDevice()),
                Pair("Emulator", deviceIDProvider.isEmulator()),
                Pair("ADID", deviceIDProvider.getAdvertisingId()),
                Pair("Device ID", deviceIDProvider.cachedDeviceId),
                Pair("APK Directory", deviceIDProvider.appContext.cacheDir?.absolutePath.orEmpty())
            )
        )
    }
}
