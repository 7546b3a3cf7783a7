/*
 * Stores and reads city data through two DAOs. Suggestion writes and reads go straight to the
 * suggestion DAO. The selected-city count is read on the injected dispatcher through withContext.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource

import app.city.data.CityDataDao
import app.city.data.CitySuggestionDao
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CityLocalDataSource(
    private val cityDataDao: CityDataDao,
    private val citySuggestionDao: CitySuggestionDao,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun clearAndInsertCityDataList(citySuggestionEntityList: List<CitySuggestionEntity>) =
        citySuggestionDao.clearAndInsertCitySuggestionList(citySuggestionEntityList)

    fun getCitySuggestionList() = citySuggestionDao.getCityList()

    /**
     * Only this call switches dispatcher. The two suggestion calls run in whatever context the
     * caller uses.
     */
    suspend fun getSelectedCitiesCount(): Int = withContext(dispatcher) {
        cityDataDao.getSelectedCitiesCount()
    }


}
