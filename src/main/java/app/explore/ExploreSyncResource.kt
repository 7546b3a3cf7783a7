/*
 * Plugs the explore data sources into NetworkBoundResource. The DAO's flow is the stored side and
 * the list API is the network side. Because shouldFetch returns true whatever is stored, every
 * load calls the API.
 */
package app.explore

import collect.ExploreDataBundle
import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.explore.data.dataSource.remote.ExploreDataDTO
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * The explore list sync (the role of the R8-merged app.sync.DataSyncResource kind 6): every load
 * fetches the list, stores it with the e-paper header row first, and emits what the database holds.
 */
class ExploreSyncResource(private val repository: ExploreDataBundle) :
    NetworkBoundResource<ExploreDataDTO, List<ExploreDataEntity>>() {

    override fun loadFromDb(): Flow<List<ExploreDataEntity>> =
        repository.exploreLocalDataSource.exploreDataDao.getExploreData()

    override suspend fun fetchFromNetwork(): ExploreDataDTO =
        repository.exploreRemoteDataSource.exploreListApi.fetchExploreData()

    // The stored imageUrl column holds the meta JSON (ExploreDataMapper decodes it as Meta).
    override suspend fun processResponse(response: ExploreDataDTO): List<ExploreDataEntity> =
        response.cats.map { ExploreDataEntity(it.id, it.nameEn, it.displayName, it.meta?.toString()) }

    override suspend fun saveCallResult(item: List<ExploreDataEntity>) {
        // A copy is made so the list passed in is left unchanged by the insert at index 0.
        val result = item.toMutableList()
        // The header item is put at index 0, so the stored list always starts with it.
        result.add(0, repository.ePaperExploreDataEntity)
        // The stored table is replaced by this list, header included, rather than merged with the
        // earlier rows.
        repository.exploreLocalDataSource.exploreDataDao.deleteAllAndInsertExploreData(result)
    }

    override suspend fun shouldFetch(data: List<ExploreDataEntity>?): Boolean = true

    override fun checkForCollection(): Boolean = true
}
