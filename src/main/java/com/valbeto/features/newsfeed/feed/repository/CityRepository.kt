/*
 * Produces city suggestions as a stream built on NetworkBoundResource: the remote DTO is mapped
 * into database entities, the stored list is cleared and replaced with them, and the local query
 * supplies the emitted list.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.features.newsfeed.feed.data.localdatasource.CityLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityRemoteDataSource
import com.valbeto.libraries.appcoredatabase.city.CitySuggestionEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.CitySuggestionDTO
import kotlinx.coroutines.flow.Flow
import app.epaper.flow.NetworkBoundResource
import app.result.Result

class CityRepository(
    private val cityLocalDataSource: CityLocalDataSource,
    private val cityRemoteDataSource: CityRemoteDataSource,
) {
    fun getCitySuggestionListData(): Flow<Result<List<CitySuggestionEntity>>> {
        return object : NetworkBoundResource<CitySuggestionDTO, List<CitySuggestionEntity>>() {
            override suspend fun processResponse(dto: CitySuggestionDTO) =
                dto.list.map {
                    CitySuggestionEntity(
                        id = it.id,
                        disp_name = it.name,
                        eng_name = it.engName,
                        position = it.section,
                        flag = false,
                    )
                }

            override suspend fun fetchFromNetwork(): CitySuggestionDTO = cityRemoteDataSource.getCitySuggestionList()

            override suspend fun saveCallResult(item: List<CitySuggestionEntity>) {
                // Clearing before inserting removes cities that are missing from the latest
                // response instead of leaving them in the list.
                cityLocalDataSource.clearAndInsertCityDataList(item)
            }

            /**
             * Returning true for any cached data, null included, means every collection of this
             * flow goes to the network.
             */
            override suspend fun shouldFetch(data: List<CitySuggestionEntity>?) = true

            override fun loadFromDb(): Flow<List<CitySuggestionEntity>> = cityLocalDataSource.getCitySuggestionList()
        }.asFlow()
    }
}
