package app.imagestory5

import C8.NetworkBoundResource
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryDTO
import com.valbeto.features.imagestory.data.datasource.remote.ImageStoryWidgetDTO
import com.valbeto.libraries.appcoredatabase.imagestory.ImageStoryEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.bookmarkdatastore.count.data.remote.SavedCountDTO
import v7.BookmarkRepository

class ImageStoryResource(
    private val widgetId: Long,
    private val dataSource: ImageStoryDataSources
) : NetworkBoundResource<ImageStoryWidgetDTO, List<ImageStoryEntity>>() {

    /**
     * Marks the database result as a collection.
     */
    override fun checkForCollection() = true

    override fun loadFromDb() = dataSource.imageStoryLocalDataSource.imageStoryWidgetDao.fetch(widgetId)

    /**
     * Always refetches, even when cached stories exist.
     */
    override suspend fun shouldFetch(data: List<ImageStoryEntity>?) = true
    /**
     * The second argument joins the result of deleteById(50) with ", "; a null result passes null.
     */
    override suspend fun fetchFromNetwork() =
        dataSource.imageStoryRemoteDataSource.imageStoryApiService.fetch(
            widgetId,
            dataSource.imageStoryLocalDataSource.cityDataDao.deleteById(50)?.joinToString(", ")
        )

    /**
     * Each story becomes an entity keyed by this widgetId, with content stored as its string form.
     */
    override suspend fun processResponse(response: ImageStoryWidgetDTO) =
        response.data
            .map { story: ImageStoryDTO ->
                ImageStoryEntity(story.position, widgetId, story.id, story.title, story.content.toString())
            }

    /**
     * Persists the whole list under this widgetId.
     */
    override suspend fun saveCallResult(response: List<ImageStoryEntity>) {
       dataSource.imageStoryLocalDataSource.imageStoryWidgetDao.persistToDb(widgetId, response)
    }
}

class ImageStoryResource2(
    private val dataSource: BookmarkRepository,
    private val wiId: Long
) : NetworkBoundResource<SavedCountDTO, StringKeyValuePair>() {

    /**
     * Reads the cached count stored under the key "bookmark_count".
     */
    override fun loadFromDb() =   dataSource.localDataSource.dao.fetch("bookmark_count")

    /**
     * Fetches on every load regardless of cached data.
     */
    override suspend fun shouldFetch(data: StringKeyValuePair?) = true
    override suspend fun fetchFromNetwork(): SavedCountDTO {
        val remote = dataSource.remoteDataSource
        val flag = wiId
        return  remote.api.api_app_bookmarkflag(flag)
    }

    override suspend fun processResponse(response: SavedCountDTO) =  saveBookmarkHasRead(response)

    override suspend fun saveCallResult(response: StringKeyValuePair) {
        dataSource.localDataSource.dao.persistToDb(response)
    }

    /**
     * Writes hasRead as a side effect under "bookmark_hasRead", then returns the count pair that
     * saveCallResult persists, so one response writes two rows.
     */
    private suspend fun saveBookmarkHasRead(response: SavedCountDTO): StringKeyValuePair {
        val hasRead = response.hasRead.toString()
        dataSource.localDataSource.dao.persistToDb(
            StringKeyValuePair(key = "bookmark_hasRead", value = hasRead)
        )
        return StringKeyValuePair(key = "bookmark_count", value = response.count.toString())
    }
}
