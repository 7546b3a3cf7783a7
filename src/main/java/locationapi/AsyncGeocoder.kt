/*
 * The private constructor makes create the only way to build one, with a Geocoder for the given
 * context and locale; each lookup moves to the IO dispatcher and then returns to the caller's
 * context.
 */
package locationapi

import android.content.Context
import android.location.Address
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reverse geocoding off the main thread, through the platform Geocoder. */
class AsyncGeocoder private constructor(private val geocoder: Geocoder) {

    /** The addresses known for the point (at most five), or null when the lookup failed. */
    @Suppress("DEPRECATION")
    suspend fun getAddressList(latitude: Double, longitude: Double): List<Address>? =
        withContext(Dispatchers.IO) {
            try {
                geocoder.getFromLocation(latitude, longitude, 5)
            } catch (e: IOException) {
                // Only IOException becomes null; any other exception from the lookup reaches the
                // caller.
                null
            }
        }

    companion object {
        fun create(context: Context, locale: Locale): AsyncGeocoder = AsyncGeocoder(Geocoder(context, locale))
    }
}
