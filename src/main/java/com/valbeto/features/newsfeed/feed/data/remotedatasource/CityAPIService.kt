/*
 * Declares a Retrofit endpoint that fetches location suggestions as a CitySuggestionDTO, sending
 * an upgraded-user header that defaults to false.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import retrofit2.http.GET as f
import retrofit2.http.Header as i_2
import androidx.annotation.WorkerThread
import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionDTO

interface CityAPIService {

    @f("api/3.0/lists/location-suggestions")
    @WorkerThread
    suspend fun getCitySuggestionList(
        @i_2("upgraded-user") isUpgradedUser: Boolean = false
    ): CitySuggestionDTO
}
