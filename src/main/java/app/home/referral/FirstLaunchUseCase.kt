package app.home.referral

import app.core.usecase.SuspendUseCase
import hometelemetry.HomeScreenTelemetry
import app.network.OnboardingRepository
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils
import device.identity.DeviceIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Use Case for handling first app launch and device ID tracking.
 * 
 * Tracks the first launch event to analytics, and on a later launch
 * tracks the device identifiers once.
 */
class FirstLaunchUseCase(
    private val onboardLocalDataSource: OnboardingRepository,
    private val deviceInfoDataSource: DeviceIdProvider,
    private val homeScreenTelemetry: HomeScreenTelemetry,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    // firstLaunchDone is false after install
    // deviceIdTracked is set once the device ids are tracked
    override suspend fun execute(parameters: Unit) {
        // The first launch and the device ID tracking never happen on the same run; the IDs are
        // tracked on a later launch.
        val preferences = onboardLocalDataSource.preferences.get()
        
        // Check if first launch (firstLaunchDone is false)
        if (preferences.isFirstLaunchDone.not()) {
            // Mark first launch as done
            preferences.isFirstLaunchDone = true
            
            // Track first launch event to analytics
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            // Fixed to UTC and an English locale so the timestamp reads the same on every device,
            // e.g. "2024-01-05T09:30:00".
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val firstAppOpenDate = simpleDateFormat.format(Date())
            TrackingUtils.trackEvent(TrackingManager,
                "First App Launch",
                emptyMap(),
                null,
                null,
                null,
                mapOf("First App Open Datetime" to firstAppOpenDate),
                homeScreenTelemetry.mixpanel
            )
            // Returns right after the first-launch event so the device IDs wait for a later
            // launch.
            return
        }

        // Check if device ID already tracked
        if (preferences.isDeviceIdTracked) {
            return
        }

        // Track device identifiers once
        val androidId = deviceInfoDataSource.getCachedDeviceId()
        val advertisingId = deviceInfoDataSource.getAdvertisingId()
        
        val deviceInfoProperties = mapOf(
            "Android ID" to androidId,
            "Advertising ID" to advertisingId
        )

        // Track to analytics
        TrackingUtils.trackProperties(TrackingManager, 
            eventName = null,
            groupKey = null,
            properties = deviceInfoProperties,
            timeTracker = null,
            options = TrackingOptions(false, false, false, true, 0)
        )
        // Set only after tracking returns, so if tracking throws, the IDs are tried again on the
        // next launch.
        preferences.isDeviceIdTracked = true
    }
}
