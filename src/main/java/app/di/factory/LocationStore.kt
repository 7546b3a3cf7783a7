/*
 * Holds the location database, its three DAOs and the location preferences provider in one object,
 * so other factory classes can read them from a single place.
 */
package app.di.factory

import kotlinx.serialization.json.Json
import app.city.data.CityDataDao
import app.city.data.RajyaCityOrderDao
import app.city.data.RajyaDataDao
import app.database.openhelper.SuspendAction
import provider.Provider

class LocationStore(
    iDatabase: SuspendAction,
    cityDataDao: CityDataDao,
    rajyaDataDao: RajyaDataDao,
    rajyaCityOrderDao: RajyaCityOrderDao,
    locationSharedPreferences: Provider
) {
    val database = iDatabase
    val cityDataDao = cityDataDao
    val rajyaDataDao = rajyaDataDao
    val rajyaCityOrderDao = rajyaCityOrderDao
    val locationPreferences = locationSharedPreferences

    /**
     * Holds a Lazy, so the lenient Json that ignores unknown keys is built only on the first read
     * of its value.
     */
    val stateFlow = lazy { Json { isLenient = true; ignoreUnknownKeys = true } }

}
