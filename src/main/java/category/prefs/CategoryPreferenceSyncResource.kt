/*
 * Supplies the steps NetworkBoundResource calls: read the stored preferences as a flow, fetch the
 * category list, map each DTO to a CysaTraDataEntity, store the mapped list, and decide whether to
 * fetch. Both data sources come from the one CysaTraSources repository.
 */
package category.prefs

import app.coroutines2.CysaTraSources
import app.epaper.flow.NetworkBoundResource
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.CategoriesPrefResponseDto
import com.valbeto.libraries.appcoredatabase.categorypreference.CysaTraDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * The category preference list sync (the role of the R8-merged app.sync.DataSyncResource kind 5):
 * every load fetches the categories with the user's saved choice, replaces the stored table with
 * them, and emits what the database holds.
 */
internal class CategoryPreferenceSyncResource(private val repository: CysaTraSources) :
    NetworkBoundResource<CategoriesPrefResponseDto, List<CysaTraDataEntity>>() {

    override fun loadFromDb(): Flow<List<CysaTraDataEntity>> =
        repository.localDataSource.categoryPreferenceDao.loadPreference()

    override suspend fun fetchFromNetwork(): CategoriesPrefResponseDto =
        repository.remoteDataSource.cysaTraAPIService.fetchCategories()

    override suspend fun processResponse(response: CategoriesPrefResponseDto): List<CysaTraDataEntity> =
        response.categoryPrefs.map { CysaTraDataEntity(it.id, it.displayName, it.nameEn, it.img, it.selected) }

    override suspend fun saveCallResult(item: List<CysaTraDataEntity>) =
        repository.localDataSource.categoryPreferenceDao.deleteAllAndInsertNewData(item)

    /**
     * data is not looked at: a full local table and a null one both lead to a fetch.
     */
    override suspend fun shouldFetch(data: List<CysaTraDataEntity>?): Boolean = true
}
