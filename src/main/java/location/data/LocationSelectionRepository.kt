package location.data

import app.features2.FeatureResolver
import app.network.OnboardingRepository as OnboardingCommonLocalDataSource
import app.remoteconfig.LocationSingleSelectionKey
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaCityOrderDTO
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore as MiraRixLocalDataSource
import app.location.data.LocationRepository as LocationCommonLocalDataSource
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionRemoteDataSource
import app.result.Result
import app.subscription4.RemoteCall
import com.valbeto.features.locationselection.data.GpsCity
import com.valbeto.features.locationselection.data.GpsRajya
import com.valbeto.features.locationselection.data.remotedatasource.GpsLocationRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import app.location.mapping.GpsDataMapper.toCityData
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.flow.Flow

class LocationSelectionRepository(
    val locationSelectionLocalDataSource: LocationSelectionLocalDataSource,
    val onboardingLocalDataSource: OnboardingCommonLocalDataSource,
    val locationSelectionRemoteDataSource: LocationSelectionRemoteDataSource,
    private val locationCommonLocalDatasource: LocationCommonLocalDataSource,
    val miraRixLocalDataSource: MiraRixLocalDataSource,
) {

    /**
     * A null list is ignored and leaves stored orders untouched; an empty list still reaches
     * insertAll.
     */
    suspend fun saveRajyaCityOrders(cityOrders: List<RajyaCityOrderDTO>?) {
        if (cityOrders != null) {
            // Each DTO maps field for field onto an entity in the same order.
            val entities = cityOrders.map { RajyaCityOrderEntity(it.section, it.id, it.displayTabName) }
            locationSelectionLocalDataSource.rajyaCityOrderDao.insertAll(entities)
        }
    }

    fun getMiraRixFlag(): String {
        // When the experiment is off the stored preference is never read.
        val isEnabled: Boolean = FeatureResolver.get(LocationSingleSelectionKey.locationSingleSelectionExperiment)

        // Returns the flag as text, so callers compare strings rather than booleans.
        return if (isEnabled) locationSelectionLocalDataSource.locationPreferences.get().isSingleLocationExperiment ?: "false" else "false"
    }


    /**
     * Counts rows through rajyaDao, not rajyaCityOrderDao, so orders saved above do not affect
     * this result.
     */
    suspend fun hasCityOrders(): Boolean = locationSelectionLocalDataSource.rajyaDao.getRajyaCount() > 0
    /**
     * Writes through cityDao, while updateRajyaCityOrderState writes through rajyaDao.
     */
    suspend fun updateCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.cityDao.updateSelection(id, state)

    suspend fun updateRajyaCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.rajyaDao.updateSelection(state, id)

    /**
     * Sends the device's location and its geocoded addresses; the server answers with the city
     * and state they belong to, if it has them.
     */
    fun sendGpsLocation(request: GpsLocationRequestDTO): Flow<Result<GpsResponseDTO>> =
        RemoteCall { locationSelectionRemoteDataSource.api.sendGpsLocation(request, null) }.asFlow()

    /** Stores the GPS city as a selected city (inserted, or its selection set when stored). */
    suspend fun saveGpsCity(city: GpsCity) =
        locationSelectionLocalDataSource.cityDao.safeUpdate(
            listOf(CityDataEntity(city.id, city.dispName, city.engName, 0, true, false, city.rajyaId, null)),
        )

    /** Stores the GPS state as a selected state (inserted, or its selection set when stored). */
    suspend fun saveGpsRajya(rajya: GpsRajya) =
        locationSelectionLocalDataSource.rajyaDao.saveRajyaData(
            RajyaDataEntity(rajya.id, rajya.dispName, rajya.engName, rajya.iconUrl, rajya.section, true, false, rajya.cityCount),
        )

    /**
     * The city list of the states [query] (their ids, comma-separated, as GetRajyaIdsAsString gives
     * them): fetched from the server and stored (a stored city keeps its selection), then the stored
     * cities are emitted; the server's city limit becomes the citySelectionLimit preference.
     */
    fun searchCities(query: String): Flow<Result<List<CityData>?>> =
        RemoteCall {
            val dto = locationSelectionRemoteDataSource.api.fetchCities(query)
            val cityDao = locationSelectionLocalDataSource.cityDao
            val selected = cityDao.getSelectedCities().map { it.id }.toSet()
            cityDao.safeUpdate(
                dto.cities.map {
                    CityDataEntity(it.id, it.name, it.engName, it.section, it.selected || it.id in selected, it.id in selected, it.stateId, it.stateName)
                },
            )
            dto.cityLimit?.let { locationSelectionLocalDataSource.locationPreferences.get().citySelectionLimit = it }
            locationSelectionLocalDataSource.getCityList().map { it.toCityData() }
        }.asFlow()

    /** The most cities a user may choose (the server's city limit, 10 until it names one). */
    fun getCitySelectionLimit(): Int = locationSelectionLocalDataSource.locationPreferences.get().citySelectionLimit

    suspend fun getSelectedCityCount(): Int = locationSelectionLocalDataSource.cityDao.getSelectedCitiesCount()

    /** Stores the chosen cities as the selection: these are selected, every other city is not. */
    suspend fun updateSelectedCities(cities: List<CityData>) {
        val cityDao = locationSelectionLocalDataSource.cityDao
        val chosen = cities.map { it.id }.toSet()
        cityDao.getSelectedCities().filter { it.id !in chosen }.forEach { cityDao.updateSelection(it.id, false) }
        chosen.forEach { cityDao.updateSelection(it, true) }
    }

    /** Whether any city is stored (the city list of the selected states has been loaded). */
    suspend fun getCityCount(): Boolean = locationSelectionLocalDataSource.cityDao.getCount() > 0
}
