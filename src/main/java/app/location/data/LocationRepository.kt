package app.location.data

import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import provider.Provider

class LocationRepository(
    private val cityDataDao: CityDataDao,
    private val rajyaDataDao: RajyaDataDao,
    private val rajyaCityOrderDao: RajyaCityOrderDao,
    private val locationSharedPreferences: Provider
) {

    /**
     * Built lazily so deserialization runs only on first use.
     */
    private val cityStatesInfoHolder = lazy(jsonDeserialization)

    suspend fun loadCities(): List<CitiesByState> = cityDataDao.getCities()

    /**
     * City rows come first, then rajya rows appended; duplicates across the two sources are kept.
     */
    suspend fun loadMergedCities(): List<City> =
        cityDataDao.getCityList().toMutableList()
            .apply { addAll(rajyaDataDao.getRajyaList()) }

    /**
     * Despite the name, this only clears the city, rajya and order tables and inserts nothing.
     */
    suspend fun syncCityOrder() {
        cityDataDao.deleteExistingCitiesData()
        rajyaDataDao.deleteRajyaData()
        rajyaCityOrderDao.deleteCityOrder()
    }

    suspend fun replaceRajyaCities(
        cityItems: List<CityItem>? = null,
        citiesInRajya: List<CityItem>? = null
    ) {
        // Null or empty lists are skipped, so they never clear or overwrite stored rows.
        if (!cityItems.isNullOrEmpty()) cityDataDao.insertCitiesData(cityItems)
        if (!citiesInRajya.isNullOrEmpty()) rajyaDataDao.insertRajyaData(citiesInRajya)
    }

    suspend fun replaceCityOrderInTransaction(
        cityItems: List<CityItem>? = null,
        citiesInRajya: List<CityItem>? = null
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
}
