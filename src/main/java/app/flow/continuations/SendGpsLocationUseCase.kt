/*
 * Turns a device location and its address list into a GPS request and sends it through the
 * repository. Each result is paired with the original location. Address mapping, analytics
 * tracking and logging run when execute is called, before any collector subscribes to the returned
 * flow.
 */
package app.flow.continuations

import app.location.analytics.LocationAnalytics
import app.core.usecase.FlowUseCase
import com.valbeto.features.locationselection.data.remotedatasource.GpsLocationRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import app.result.Result
import com.valbeto.libraries.geolocation.data.GeoLocationData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import location.data.LocationSelectionRepository
import timber.log.Timber

class SendGpsLocationUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    private val locationSelectionTelemetry: LocationAnalytics,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<GeoLocationData, Pair<Result<GpsResponseDTO>, GeoLocationData>>(coroutineDispatcher) {

    override fun execute(parameter: GeoLocationData): Flow<Pair<Result<GpsResponseDTO>, GeoLocationData>> {
        val geoLocationData = parameter
        val gpsData = geoLocationData.addressList

        // Each address is copied field by field into a GpsRequestDTO, and stateName and postalCode
        // become state and pincode. An empty address list gives an empty request list.
        val gpsAddressData = gpsData.map { addressData ->
            GpsRequestDTO(
                town = addressData.town,
                city = addressData.city,
                state = addressData.stateName,
                pincode = addressData.postalCode,
                thoroughfare = addressData.thoroughfare,
                latitude = addressData.latitude,
                longitude = addressData.longitude,
                subTown = addressData.subTown
            )
        }
        
        // add custom event with gpsAddressData
        val addressList = gpsAddressData.toString()
        val gpsAddressDataList = gpsAddressData.map { it.toString() }
        // This is reported once per execute call, even if the returned flow is never collected.
        locationSelectionTelemetry.trackGpsAddressList(gpsAddressDataList)
        Timber.d("GPS : sent list to server : $addressList")

        // forceHiddenCities takes its value from isOnboarding. The mock flag is passed through
        // unchanged.
        val request = GpsLocationRequestDTO(
            latitude = geoLocationData.latitude,
            longitude = geoLocationData.longitude,
            address = gpsAddressData,
            forceHiddenCities = geoLocationData.isOnboarding,
            isMocked = geoLocationData.isMocked,
        )

        // Pairing each emitted result with the input lets collectors use the original location
        // without holding it separately.
        return locationSelectionRepository.sendGpsLocation(request)
            .map { Pair(it, geoLocationData) }
    }
}
