/*
 * NetworkBoundResource2 runs fetchFromNetwork and hands its response to processResponse. The ids
 * are fixed per instance, so one instance sends one choice, and the same list is both sent and
 * stored.
 */
package category.prefs

import app.coroutines2.CysaTraSources
import app.epaper.flow.NetworkBoundResource2
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.ApiSaveCategoryRequestDto
import com.valbeto.features.categorypreference.data.datasource.remotedatasource.dto.SavedCategoryResponseDto

/**
 * Sends the chosen category ids to the server (the role of the R8-merged
 * imagestory.SuspendingRemoteCall kind 10); on a "stat" of "ok" the same ids are stored as the
 * selected ones and the result is true, any other stat leaves the stored choice alone and gives
 * false.
 */
class SaveCategoriesResource(
    private val repository: CysaTraSources,
    private val ids: List<Long>,
) : NetworkBoundResource2<SavedCategoryResponseDto, Boolean>() {

    override suspend fun fetchFromNetwork(): SavedCategoryResponseDto =
        repository.remoteDataSource.cysaTraAPIService.saveCategories(ApiSaveCategoryRequestDto(ids))

    override suspend fun processResponse(response: SavedCategoryResponseDto): Boolean {
        // The comparison is exact and case-sensitive, so a stat of "OK" counts as failure.
        if (response.stat != "ok") return false
        // The local write runs only after the server accepted; if it throws, processResponse
        // throws instead of returning true.
        repository.localDataSource.categoryPreferenceDao.saveSelectedCategories(ids)
        return true
    }
}
