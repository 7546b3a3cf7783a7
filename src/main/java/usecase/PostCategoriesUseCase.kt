/*
 * Hands the chosen ids to a new SaveCategoriesResource per call and returns its Flow as is, with
 * no mapping.
 */
package usecase

import app.core.usecase.FlowUseCase
import app.coroutines2.CysaTraSources
import app.result.Result
import category.prefs.SaveCategoriesResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** Saves the chosen category ids: Loading, then whether the server took them (see SaveCategoriesResource). */
class PostCategoriesUseCase(
    private val repository: CysaTraSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<List<Long>, Result<Boolean>>(coroutineDispatcher) {
    /**
     * The list is passed unchanged, so an empty or duplicated list reaches SaveCategoriesResource
     * as given.
     */
    override fun execute(request: List<Long>): Flow<Result<Boolean>> =
        SaveCategoriesResource(repository, request).asFlow()
}
