/*
 * Exposes location data for the feed tabs: the ordered selected cities and whether the location
 * store has cities to sync.
 */
package com.valbeto.features.newsfeed.feed.repository

import app.location.data.LocationRepository

class NewsFeedTabItemsRepository(
    private val locationCommonLocalDatasource: LocationRepository,
) {
    val allSelectedRajyaCitesOrdered
        get() = locationCommonLocalDatasource.getAllSelectedRajyaCitesOrdered()

    /**
     * The answer comes straight from hasCitiesToSync.
     */
    suspend fun isLocalCitiesSelected(): Boolean {
        return locationCommonLocalDatasource.hasCitiesToSync()
    }
}
