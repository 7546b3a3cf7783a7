/*
 * Supplies the city-edition list through NetworkBoundResource. Stored rows are read as a flow, and
 * a fetch is asked for only when they are empty; its city list is then mapped to entities and
 * written back in place of the old rows.
 */
package app.pipeline

import app.epaper.flow.NetworkBoundResource
import app.repository.DataSources
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import com.valbeto.epaper.commons.belvevan.remotedatasource.BelveVanResponseDTO
import kotlinx.coroutines.flow.Flow

/**
 * The editions of each city (the city_edition table, the role of the merged sync resource, kind
 * 2): read from the database, fetched from the network and stored again when nothing is stored.
 * The merged code also refetches when the remote config announces a newer city-edition version;
 * neither that config key nor the stored version exists in the project, so only the empty check
 * stands here.
 */
class CityEditionResource(
    private val epaperRepository: DataSources,
) : NetworkBoundResource<BelveVanResponseDTO, List<BelveVanEntity>>() {

    override fun loadFromDb(): Flow<List<BelveVanEntity>> =
        epaperRepository.belveVanLocalDataSource.belveVanDao.getBelveVan()

    override suspend fun fetchFromNetwork(): BelveVanResponseDTO =
        epaperRepository.belveVanRemoteDataSource.api.fetchCityList()

    /**
     * Each city in the response becomes one entity made of its id and its edition codes, and an
     * empty cityList gives an empty list.
     */
    override suspend fun processResponse(response: BelveVanResponseDTO): List<BelveVanEntity> =
        response.cityList.map { BelveVanEntity(it.id, it.editionCodeList) }

    override suspend fun saveCallResult(item: List<BelveVanEntity>) =
        epaperRepository.belveVanLocalDataSource.belveVanDao.deleteAllAndInsert(item)

    /**
     * Null and an empty list both count as zero and trigger a fetch, while a single stored row is
     * enough to skip it.
     */
    override suspend fun shouldFetch(data: List<BelveVanEntity>?): Boolean = (data?.size ?: 0) == 0
}
