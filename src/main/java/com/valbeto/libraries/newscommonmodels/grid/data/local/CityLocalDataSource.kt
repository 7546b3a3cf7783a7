package com.valbeto.libraries.newscommonmodels.grid.data.local

import app.city.data.CityDataDao

class CityLocalDataSource(
    private val cityDataDao: CityDataDao,
) {
    /**
     * The ids of the user's first 50 selected states and cities, in ascending order.
     */
    suspend fun getTopSelectedOrderedCitiesId(): List<Long> = cityDataDao.getTopSelectedOrderedCitiesId(50)
}
