/*
 * Loads the image stories of one widget through NetworkBoundResource. It reads cached entities by
 * widgetId, fetches from the remote service, converts the response into entities and persists them
 * under the same widgetId. Both the cache lookup and the network request are keyed by the widgetId
 * given at construction.
 */
package app.imagestory5

import app.epaper.flow.NetworkBoundResource
import cachedb.fetch
import cachedb.persistToDb
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryWidgetDTO
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity

class ImageStoryResource(
    private val widgetId: Long,
    private val dataSource: ImageStoryDataSources
) : NetworkBoundResource<ImageStoryWidgetDTO, List<ImageStoryEntity>>() {

    override fun checkForCollection() = true

    override fun loadFromDb() = dataSource.imageStoryLocalDataSource.imageStoryWidgetDao.fetch(widgetId)

    /**
     * Requests a fetch whatever the cached list holds, null included.
     */
    override suspend fun shouldFetch(data: List<ImageStoryEntity>?) = true
    /**
     * The second argument joins the ids of the top 50 selected cities with ", ".
     */
    override suspend fun fetchFromNetwork() =
        dataSource.imageStoryRemoteDataSource.imageStoryAPIService.fetch(
            widgetId,
            dataSource.imageStoryLocalDataSource.cityDataDao.getTopSelectedOrderedCitiesId(50).joinToString(", ")
        )

    /**
     * Each story becomes an entity keyed by this widgetId, with its images stored as their string
     * form.
     */
    override suspend fun processResponse(response: ImageStoryWidgetDTO) =
        response.data
            .map { story: ImageStoryDTO ->
                ImageStoryEntity(story.count, widgetId, story.imgStoryId, story.shareUrl, story.images.toString())
            }

    /**
     * Hands the converted list to persistToDb together with widgetId, the same key that loadFromDb
     * reads.
     */
    override suspend fun saveCallResult(response: List<ImageStoryEntity>) {
       dataSource.imageStoryLocalDataSource.imageStoryWidgetDao.persistToDb(widgetId, response)
    }
}
