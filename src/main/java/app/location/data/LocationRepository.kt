package app.location.data

import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.location.prefs.LocationPreferences
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.geolocation.data.GeoAddress
import dagger.Lazy
import kotlinx.serialization.json.Json

class LocationRepository(
    val cityDataDao: CityDataDao,
    val rajyaCityOrderDao: RajyaCityOrderDao,
    private val rajyaDataDao: RajyaDataDao,
    private val locationSharedPreferences: Lazy<LocationPreferences>
) {

    /**
     * City rows come first, then rajya rows appended; duplicates across the two sources are kept.
     */
    suspend fun loadMergedCities(): List<Long> =
        cityDataDao.getSelectedCityIds(Long.MAX_VALUE)

    /**
     * Despite the name, this only clears the city, rajya and order tables and inserts nothing.
     */
    suspend fun syncCityOrder() {
        cityDataDao.deleteExistingCitiesData()
        rajyaDataDao.deleteRajyaData()
        rajyaCityOrderDao.deleteCityOrder()
    }

    suspend fun replaceRajyaCities(
        cityItems: List<CityDataEntity>? = null,
        citiesInRajya: List<RajyaDataEntity>? = null
    ) {
        // Null or empty lists are skipped, so they never clear or overwrite stored rows.
        if (!cityItems.isNullOrEmpty()) cityDataDao.safeUpdate(cityItems)
        if (!citiesInRajya.isNullOrEmpty()) rajyaDataDao.saveAllData(citiesInRajya)
    }

    suspend fun replaceCityOrderInTransaction(
        cityItems: List<CityDataEntity>? = null,
        citiesInRajya: List<RajyaDataEntity>? = null
    ) {
        if (!cityItems.isNullOrEmpty()) cityDataDao.replaceCitiesData(cityItems)
        if (!citiesInRajya.isNullOrEmpty()) rajyaDataDao.replaceRajyaData(citiesInRajya)
    }

    /**
     * @return true if any rajya or city rows are stored, else false
     */
    suspend fun hasCitiesToSync(): Boolean {
        // Short-circuits: the city count is queried only when there are no rajya rows.
        return rajyaDataDao.getRajyaCount() > 0 ||
                cityDataDao.getCitiesCount() > 0
    }

    /** Selected rajyas and cities, in the order of rajya_city_order. */
    fun getAllSelectedRajyaCitesOrdered() = rajyaCityOrderDao.getAll()

    /** The address saved from the last GPS lookup, or null when none was saved. */
    fun gpsAddress(): GeoAddress? =
        locationSharedPreferences.get().gpsLocation?.let { json.decodeFromString(GeoAddress.serializer(), it) }

    /** English names of the selected rajyas. */
    suspend fun selectedStates(): List<String> = rajyaDataDao.getSelectedRajya()

    /** English names of the selected cities. */
    suspend fun selectedCities(): List<String> = cityDataDao.getSelectedCity()

    /** The selected cities, whose e-paper editions the e-paper list shows. */
    suspend fun getAvailableEpapers(): List<CityDataEntity> = cityDataDao.getSelectedCities()

    private val json = Json { ignoreUnknownKeys = true }
}
