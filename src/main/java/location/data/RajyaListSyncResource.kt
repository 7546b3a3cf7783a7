/*
 * Wires the repository's DAO and API into NetworkBoundResource's hooks. The request flag comes
 * from repository.hasCityOrders() at the time of each fetch.
 */
package location.data

import app.epaper.flow.NetworkBoundResource
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaListDTO
import kotlinx.coroutines.flow.Flow

/**
 * The state list sync of the state selection (the role of the R8-merged app.sync.DataSyncResource
 * kind 1): fetched on every load, stored in place of the old rows, then read from the database; a
 * failed fetch emits only the failure. The list counts as synced once rows are stored.
 */
class RajyaListSyncResource(
    private val repository: LocationSelectionRepository,
) : NetworkBoundResource<RajyaListDTO, List<RajyaDataEntity>>() {

    /**
     * A getter, so the DAO is looked up through the repository on every use.
     */
    private val dao get() = repository.locationSelectionLocalDataSource.rajyaDao

    override fun loadFromDb(): Flow<List<RajyaDataEntity>> = dao.getRajyaData()

    override suspend fun fetchFromNetwork(): RajyaListDTO =
        repository.locationSelectionRemoteDataSource.api.fetchRajyaList(repository.hasCityOrders())

    // The server's selection is both the stored and the local selection.
    override suspend fun processResponse(response: RajyaListDTO): List<RajyaDataEntity> =
        response.list.map {
            // selected fills two constructor slots; for example, an item with selected = true is
            // stored with true in both.
            RajyaDataEntity(it.id, it.name, it.engName, it.iconUrl, it.section, it.selected, it.selected, it.cityCount)
        }

    override suspend fun saveCallResult(item: List<RajyaDataEntity>) = dao.replaceRajyaData(item)

    override suspend fun shouldFetch(data: List<RajyaDataEntity>?): Boolean = true

    override fun shouldEmitFromDbOnNetworkSuccessOnly(): Boolean = true
}
