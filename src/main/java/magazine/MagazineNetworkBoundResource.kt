/*
 * Supplies the steps of a network-bound load of magazine editions for one category, using an empty
 * string wherever the category is null. processResponse also writes the response's status code and
 * display message into the shared refs. Whoever holds those refs can read the values after the
 * response is processed.
 */
package magazine

import com.valbeto.epaper.magazine.data.MagazineApiResponse
import com.valbeto.epaper.magazine.data.MagazineInfo
import app.epaper.flow.NetworkBoundResource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

class MagazineNetworkBoundResource(
    private val statusCode: Ref.IntRef,
    private val magazines: Ref.ObjectRef<String>,
    private val category: String?,
    private val repository: MagazineRepository
) : NetworkBoundResource<MagazineApiResponse, List<MagazineInfo>>() {
    override suspend fun fetchFromNetwork(): MagazineApiResponse {
        return repository.magazineRemoteDataSource.fetchEditions(category.orEmpty())
    }

    override fun loadFromDb(): Flow<List<MagazineInfo>> {
        return repository.magazineLocalDataSource.fetchEditionsWithCategory(category.orEmpty())
    }

    override suspend fun processResponse(data: MagazineApiResponse): List<MagazineInfo> {
        statusCode.element = data.statCode
        magazines.element = data.displayMsg
        val magazineCategory = category.orEmpty()
        // apply tags each entry with the category in place, so the response objects themselves are
        // changed rather than copied.
        return data.list.map { magazineInfo ->
            magazineInfo.apply { filter = magazineCategory }
        }
    }

    override suspend fun saveCallResult(data: List<MagazineInfo>) =
        repository.magazineLocalDataSource.cacheEditions(category.orEmpty(), data)

    /**
     * Always returns true, so every load goes to the network no matter what the database already
     * holds.
     */
    override suspend fun shouldFetch(data: List<MagazineInfo>?): Boolean = true
}
