/*
 * Keeps the stored series widget items for one widget id in step with the network through
 * NetworkBoundResource. fetchFromNetwork asks for the widget's categories with a header built from
 * the user's top selected cities. processResponse turns each feed object into a
 * SeriesWidgetEntity, saveCallResult writes those entities under the widget id, and loadFromDb
 * reads back only the supported item types.
 */
package app.fetch

import app.epaper.flow.NetworkBoundResource
import com.valbeto.libraries.appcoredatabase.series.SeriesWidgetEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.grid.data.repository.ISubCatsStoriesRepository
import kotlinx.serialization.json.JsonPrimitive

class SeriesWidgetResource(private val widgetId: String, private val repository: SubCatsStoriesRepositoryImpl) :
    NetworkBoundResource<ApiNewsFeedDTO, List<SeriesWidgetEntity>>() {

    override suspend fun processResponse(response: ApiNewsFeedDTO): List<SeriesWidgetEntity> {
        // Each feed object needs primitive "id" and "type" fields, or the cast throws. "data" is
        // kept as its JSON text, and a missing "data" is stored as the text "null".
        return response.feed.map {
            SeriesWidgetEntity(
                (it["id"] as JsonPrimitive).content,
                widgetId,
                (it["type"] as JsonPrimitive).content,
                it["data"].toString(),
            )
        }
    }

    override suspend fun saveCallResult(item: List<SeriesWidgetEntity>) {
        repository.localDataSource.insertOrUpdateFeedItems(item, widgetId)
    }

    /**
     * A fetch happens on every load, whatever is already stored.
     */
    override suspend fun shouldFetch(data: List<SeriesWidgetEntity>?): Boolean = true

    override suspend fun fetchFromNetwork() =
        repository.remoteDataSource.api.fetchWidgetCategories(
            widgetId,
            repository.getCitiesHeader(repository.cityLocalDataSource.getTopSelectedOrderedCitiesId()),
        )

    override fun loadFromDb() =
        repository.localDataSource.getAllFeedItems(widgetId, ISubCatsStoriesRepository.SUPPORTED_ITEM_TYPES)

    override fun checkForCollection(): Boolean = true
}
