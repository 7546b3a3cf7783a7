/*
 * Reports whether at least one local city is selected.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource

class LocalCitySelectionRepository(
    private val cityLocalDataSource: CityLocalDataSource,
) {
    suspend fun isLocalCitiesSelected(): Boolean {
        // A count of zero gives false, and any positive count gives true.
        return cityLocalDataSource.getSelectedCitiesCount().toInt() > 0
    }
}
