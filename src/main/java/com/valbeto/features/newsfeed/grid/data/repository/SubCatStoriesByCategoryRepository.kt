/*
 * Streams the stories of one sub-category id. The network request carries the ids of the user's
 * top selected cities. Each response has its category display name kept in a transient source, and
 * its stories are turned into entities and stored locally under the id. Local reads feed the
 * stream. Success and CitySelectionIdle results have their entities mapped to feed models, while
 * Failure and Loading pass through unchanged. getCategoryNameFromFeedResponse reads back the name
 * kept during response processing.
 */
package com.valbeto.features.newsfeed.grid.data.repository

import androidx.annotation.WorkerThread
import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesLocalDataSource
import com.valbeto.features.newsfeed.grid.data.local.SubCategoryStoriesTransientDataSource
import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesRemoteDataSource
import com.valbeto.features.newsfeed.grid.data.toNewsFeedParsedDataModel
import com.valbeto.features.newsfeed.grid.data.toSubCatStoryEntities
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import kotlinx.coroutines.flow.map
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success

class SubCatStoriesByCategoryRepository(
    private val localDataSource: SubCategoryStoriesLocalDataSource,
    private val remoteDataSource: SubCategoryStoriesRemoteDataSource,
    private val cityLocalDataSource: CityLocalDataSource,
    private val subCategoryStoriesTransientDataSource: SubCategoryStoriesTransientDataSource,
) : ISubCatsStoriesRepository {

    // Streams the sub-category stories as results mapped to feed models
    @WorkerThread
    override fun getAllFeedItems(id: String) =
        object :
            NetworkBoundResource<ApiNewsFeedDTO, List<SubCatStoryEntity>>() {

            override suspend fun processResponse(dto: ApiNewsFeedDTO): List<SubCatStoryEntity> {
                // This is the only place in this class where the display name is written, so the
                // name getter reflects the latest processed response.
                subCategoryStoriesTransientDataSource.saveCategoryDisplayName(dto.categoryName)
                return dto.toSubCatStoryEntities(id)
            }

            // Only items of SUPPORTED_ITEM_TYPES stored under this id are read, so other types
            // saved for the same id never reach the stream.
            override fun loadFromDb() =
                localDataSource.getAllItems(id, ISubCatsStoriesRepository.SUPPORTED_ITEM_TYPES)

            override suspend fun saveCallResult(data: List<SubCatStoryEntity>) {
                localDataSource.insertItems(id, data)
            }

            // Always true, so a network fetch is attempted even when cached stories exist.
            override suspend fun shouldFetch(data: List<SubCatStoryEntity>?): Boolean =
                true

            override suspend fun fetchFromNetwork(): ApiNewsFeedDTO =
                remoteDataSource.getAllFeedItems(id, getCitiesHeader(
                    cityLocalDataSource.getTopSelectedOrderedCitiesId()
                ))

            override fun checkForCollection(): Boolean = true

        }.asFlow().map { resource ->
            when (resource) {
                is Success -> Success(resource.data.map { it.toNewsFeedParsedDataModel() })
                is CitySelectionIdle -> CitySelectionIdle(resource.data.map { it.toNewsFeedParsedDataModel() })
                is Failure<*> -> resource
                is Loading -> resource
            }

        }


    /**
     * May return null, for instance before any response has been processed.
     */
    suspend fun getCategoryNameFromFeedResponse(): String? {
        return subCategoryStoriesTransientDataSource.getCategoryDisplayName()
    }
}
