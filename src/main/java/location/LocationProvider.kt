/*
 * Turns device location fixes into reverse-geocoded address results and reports location-settings
 * problems. requestLocation first checks the location settings for a balanced-power request. If
 * they need a resolution or cannot be met, it publishes a LocationError on resolutionStream and
 * stops. Otherwise it fetches a current location and stores it in locationFlow. geocodeFlow reacts
 * to each new location by looking up addresses in the US locale. It emits Success with the mapped
 * GeoAddress list, or Failure keyed by "lat,lng" when the geocoder returns null.
 */
package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Location
import android.os.Build
import android.util.Log
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.geolocation.data.GeoAddress
import com.valbeto.libraries.geolocation.data.GeoLocationData
import com.google.android.gms.location.LocationRequest
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.transformLatest
import locationapi.AsyncGeocoder
import locationapi.LocationClientHolder
import locationapi.NotResolvable
import locationapi.ResolutionNeeded
import locationapi.Satisfied
import locationresult.AddressNotFound
import app.result.Failure
import app.result.Success
import logging.LoggerHolder

@SuppressLint("LogNotTimber")
class LocationProvider(
    context: Context
) {
    /**
     * The geocode step overwrites this with the latest lookup, so it reflects the last location
     * whose lookup got past the geocoder call.
     */
    var addressList: List<Address>? = null

    private val geocoder = AsyncGeocoder.create(context, Locale.US)

    /**
     * The application context is used so the client does not hold onto an Activity.
     */
    private val clientHolder = LocationClientHolder(context.applicationContext)

    /**
     * This starts as null, and geocodeFlow ignores that value, so nothing is emitted until a real
     * location is stored.
     */
    private val locationFlow = MutableStateFlow<Location?>(null)

    /**
     * With transformLatest, a new location cancels any geocode still running for the previous one,
     * so results are not emitted out of order.
     */
    val geocodeFlow = locationFlow.asStateFlow().transformLatest { location ->
        if (location == null) return@transformLatest
        Log.v("LocationX", "address coGeocoder location $location")
        val androidVersion = Build.VERSION.SDK_INT
        // On API 31 and above the isMock property is read; older versions use isFromMockProvider.
        val isMock = if (androidVersion >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
        val logger = LoggerHolder.logger
        if (LoggerHolder.outputs.isNotEmpty()) {
            logger.log(Log.DEBUG, null, "LocationX: location is Mock  $isMock")
        }
        addressList = geocoder.getAddressList(location.latitude, location.longitude)
        Log.v("LocationX", "address coGeocoder $addressList  for $location")

        val address = addressList
        // An empty list still counts as Success with no addresses; only null produces Failure.
        if (address != null) {
            val geoAddressList = address.map {
                GeoAddress(
                    latitude = it.latitude.toString(),
                    longitude = it.longitude.toString(),
                    town = it.locality,
                    city = it.subAdminArea,
                    stateName = it.adminArea,
                    fullAddress = it.toString(),
                    postalCode = it.postalCode,
                    thoroughfare = it.thoroughfare,
                    subTown = it.subLocality
                )
            }
            emit(Success(GeoLocationData(
                latitude = location.latitude.toString(),
                longitude = location.longitude.toString(),
                addressList = geoAddressList,
                isOnboarding = false,
                isMocked = isMock
            )))
        } else {
            // For example, a fix at 12.5, 77.6 fails with the key "12.5,77.6" in both the Failure
            // and the AddressNotFound.
            emit(Failure(
                "${location.latitude},${location.longitude}",
                AddressNotFound("${location.latitude},${location.longitude}")
            ))
        }
    }

    /**
     * This holds the last settings error and is not cleared when a later request succeeds.
     */
    private val resolutionFlow = MutableStateFlow<LocationError?>(null)
    val resolutionStream = resolutionFlow.asStateFlow()

    val locationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)

    /**
     * The application must be a BaseApplication; otherwise this cast throws during construction.
     */
    private val appComponent = (context.applicationContext as BaseApplication).coreComponent

    /**
     * After publishing a resolution error, the caller has to resolve it and call this again; no
     * location is fetched in that case.
     */
    suspend fun requestLocation() {
        when (val status = clientHolder.checkLocationSettings(locationRequest)) {
            is ResolutionNeeded -> {
                Log.v("LocationX", "Location Resolvable ${status.exception}")
                // This is the resolvable exception's PendingIntent, which the collector launches
                // to let the user change settings.
                val pendingIntent = status.exception.resolution
                resolutionFlow.value = ResolutionRequired(pendingIntent)
                return
            }
            is NotResolvable -> {
                Log.v("LocationX", "Location NotResolvable")
                resolutionFlow.value = LocationNotResolvable(status.exception)
                return
            }
            Satisfied -> {}
        }

        // A null result leaves locationFlow unchanged, so no new geocode runs.
        clientHolder.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY).also { location ->
            if (location != null) {
                locationFlow.value = location
                Log.v("LocationX", "Location Update $location")
            }
        }
    }
}
