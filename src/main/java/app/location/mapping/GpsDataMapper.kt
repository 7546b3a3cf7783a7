package app.location.mapping

import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.serialization.json.Json
import app.flow.continuations.GpsLocationResult
import app.flow.continuations.NoGpsLocationAvail
import app.flow.continuations.ValidGpsLocation
import com.valbeto.libraries.geolocation.data.GeoLocationData
import com.valbeto.features.locationselection.data.GpsCity
import com.valbeto.features.locationselection.data.GpsData
import com.valbeto.features.locationselection.data.GpsRajya
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO

/**
 * Maps the network GPS response into the location-selection domain model; either part may be
 * absent and stays null.
 */
object GpsDataMapper {
    const val DEFAULT_CODE = 0

    init {
        // Runs once, when the object is first accessed, before any mapping call; the result is
        // discarded, so only the factory's side effects matter.
        Json { isLenient = true; ignoreUnknownKeys = true }
    }

    /** A stored state as the state selection's model, field for field. */
    fun RajyaDataEntity.toRajyaSelectionData(): RajyaSelectionData =
        RajyaSelectionData(id, disp_name.orEmpty(), eng_name.orEmpty(), iconUrl, section, selected, localSelect, cityCount)

    /** A stored city as the city selection's model, field for field. */
    fun CityDataEntity.toCityData(): CityData =
        CityData(id, disp_name.orEmpty(), eng_name.orEmpty(), section, selected, stateId, stateName)

    fun GpsResponseDTO.toGpsData(): GpsData {
        val gpsCity2 = this.gpsCity
        // A missing city does not block the state: each half is mapped independently, so GpsData
        // may hold a city, a state, both or neither.
        val gpsCity = if (gpsCity2 != null) {
            val cityCount = gpsCity2.cityCount
            val code = gpsCity2.code
            val id = gpsCity2.id
            val dispName = gpsCity2.dispName
            val engName = gpsCity2.engName
            val rajyaId = gpsCity2.rajyaId
            // Constructor order differs from the DTO reads: cityCount and code go last.
            GpsCity(id, dispName, engName, rajyaId, cityCount, code)
        } else null

        val gpsState2 = this.gpsState
        val gpsState = if (gpsState2 != null) {
            val section = gpsState2.section
            val cityCount = gpsState2.cityCount
            val id = gpsState2.id
            val dispName = gpsState2.dispName
            val engName = gpsState2.engName
            val iconUrl = gpsState2.iconUrl
            // iconUrl and section are carried only by the state, not by the city.
            GpsRajya(id, dispName, engName, iconUrl, section, cityCount)
        } else null

        return GpsData(
            gpsCity = gpsCity,
            gpsRajya = gpsState,
        )
    }

    /**
     * The server's match for [location] (the role of the R8-merged app.mapper.FlowMapper kind 8):
     * with neither a city nor a state the first geocoded address stands alone; else the match, the
     * first address and the onboarding intro screen as JSON text.
     */
    fun GpsResponseDTO.toLocationResult(location: GeoLocationData): GpsLocationResult =
        if (gpsState == null && gpsCity == null) {
            NoGpsLocationAvail(location.addressList[0])
        } else {
            ValidGpsLocation(toGpsData(), location.addressList[0], onBoardingIntroScreen?.toString())
        }
}
