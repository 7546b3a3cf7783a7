/*
 * The settings check and the fix request both go through provider, which maps a request priority
 * to the first enabled platform provider in its preference order. When neither provider is
 * enabled, provider returns null: the settings check then fails, and getCurrentLocation returns
 * null without asking the platform.
 */
package locationapi

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.os.CancellationSignal
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The device's location service as LocationProvider uses it: the settings check and one current
 * fix. It asks the platform LocationManager; the network provider serves the balanced and
 * low-power priorities, GPS the high-accuracy one, each falling back to the other when it is off.
 */
class LocationClientHolder(context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Callbacks of getCurrentLocation run on the main thread through this executor.
     */
    private val executor = ContextCompat.getMainExecutor(context)

    /** Satisfied when location is on; otherwise the user has to turn it on in the system settings. */
    fun checkLocationSettings(request: LocationRequest): LocationSettingsStatus =
        if (LocationManagerCompat.isLocationEnabled(locationManager) && provider(request.priority) != null) {
            Satisfied
        } else {
            NotResolvable(IllegalStateException("Location services are off"))
        }

    /** One fresh fix from the provider that serves [priority], or null if none came within 30 s. */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(priority: Int): Location? {
        val provider = provider(priority) ?: return null
        // When the timeout fires it cancels the suspended wait below, and that cancellation in
        // turn cancels the platform request through the signal.
        return withTimeoutOrNull(30_000L) {
            suspendCancellableCoroutine { continuation ->
                val signal = CancellationSignal()
                // Without this, a cancelled or timed-out caller would leave the platform request
                // running.
                continuation.invokeOnCancellation { signal.cancel() }
                // The location the callback delivers becomes the result of the wait.
                LocationManagerCompat.getCurrentLocation(locationManager, provider, signal, executor) { location ->
                    continuation.resume(location)
                }
            }
        }
    }

    private fun provider(priority: Int): String? {
        // Example: PRIORITY_HIGH_ACCURACY with GPS off and network on picks network; any other
        // priority tries network first.
        val preferred = if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        } else {
            listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        }
        // Null when neither provider is enabled.
        return preferred.firstOrNull { locationManager.isProviderEnabled(it) }
    }
}
