package com.valbeto.libraries.newscommonmodels.grid.data.local

import app.city.data.CityDataDao
import app.city.data.CityDataDaoImpl

class CityLocalDataSource(
    private val cityDataDao: CityDataDao,
) {
    /**
     * The cast throws ClassCastException if the injected dao is not a CityDataDaoImpl.
     */
    suspend fun getTopSelectedOrderedCitiesId(): List<Long> = (cityDataDao as CityDataDaoImpl).deleteById(50)
}
