/*
 * Reports cached cities when the DAO's row count is above zero.
 */
package app.city

import app.city.data.CityDataDao

class CityDataLocalDataSource(private val cityDataDao: CityDataDao) {
    suspend fun hasCachedCities(): Boolean {
        return cityDataDao.getCount() > 0
    }
}
