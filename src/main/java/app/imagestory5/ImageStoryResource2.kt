/*
 * Keeps a cached bookmark count for one id in step with the server through NetworkBoundResource.
 * The cache is read by its key, a fetch always runs, and each response becomes key-value rows in
 * the same dao. Because the count is written under the key that loadFromDb reads, a later read
 * returns the fetched value.
 */
package app.imagestory5

import C8.NetworkBoundResource
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.bookmarkdatastore.count.data.remote.SavedCountDTO
import v7.BookmarkRepository

/**
 * wiId is passed unchanged as the argument of the remote bookmark call.
 */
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
    /**
     * The returned DTO carries both the count and the hasRead flag that processResponse splits
     * into two rows.
     */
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
        // Both values are stored as strings; for example, true becomes "true".
        val hasRead = response.hasRead.toString()
        dataSource.localDataSource.dao.persistToDb(
            StringKeyValuePair(key = "bookmark_hasRead", value = hasRead)
        )
        // For example, a count of 12 is stored as "12" under the key that loadFromDb reads.
        return StringKeyValuePair(key = "bookmark_count", value = response.count.toString())
    }
}
