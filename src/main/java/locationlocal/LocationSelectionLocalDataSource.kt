package locationlocal

import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.location.prefs.LocationPreferences
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import dagger.Lazy
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * The location selection screens' local store: the state, city and state-city order tables of the
 * app database and the location preferences (read by location.data.LocationSelectionRepository).
 */
class LocationSelectionLocalDataSource(
    val rajyaDao: RajyaDataDao,
    val cityDao: CityDataDao,
    val rajyaCityOrderDao: RajyaCityOrderDao,
    val locationPreferences: Lazy<LocationPreferences>,
) {
    /** Reads and writes the stored location values (a saved GPS address) as JSON. */
    val json = Json { ignoreUnknownKeys = true }

    /** Every stored state, as stored now. */
    suspend fun getRajyaList(): List<RajyaDataEntity> = rajyaDao.getRajyaData().first()

    /** Every stored city (those of the selected states), by state, then id. */
    suspend fun getCityList(): List<CityDataEntity> = cityDao.getCities()
}
