/*
 * Passes city suggestion requests straight through to CityAPIService.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionDTO

class CityRemoteDataSource(
    private val cityAPIService: CityAPIService,
) {

    /**
     * No argument is passed, so the upgraded-user header is always false here.
     */
    suspend fun getCitySuggestionList(): CitySuggestionDTO = cityAPIService.getCitySuggestionList()
}
