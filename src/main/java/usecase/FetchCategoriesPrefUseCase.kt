/*
 * Turns the stored category rows streamed by a CategoryPreferenceSyncResource over the given
 * repository into PrefCategory values, applying the conversion inside each Result through
 * transform.
 */
package usecase

import app.core.usecase.FlowUseCase
import app.coroutines2.CysaTraSources
import app.result.Result
import app.result.transform
import category.prefs.CategoryPreferenceSyncResource
import com.valbeto.features.categorypreference.data.models.PrefCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The categories the user can pick, with the saved choice marked: Loading, then the stored rows
 * after each sync (StateMappingCollector kind 17 maps the rows to PrefCategory).
 */
class FetchCategoriesPrefUseCase(
    private val repository: CysaTraSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<PrefCategory>>>(coroutineDispatcher) {
    /**
     * A fresh resource is built on every execute call; a null English name, display name or image
     * URL becomes an empty string, while id and flag pass through as they are.
     */
    override fun execute(request: Unit): Flow<Result<List<PrefCategory>>> =
        CategoryPreferenceSyncResource(repository).asFlow().map { result ->
            result.transform { rows ->
                rows.map { PrefCategory(it.id, it.engName.orEmpty(), it.dispName.orEmpty(), it.imageUrl.orEmpty(), it.flag) }
            }
        }
}
