/*
 * Saves a list of LocalFeedItem categories through CysaTraSources as a FlowUseCase.
 */
package app.core.usecases

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveFeedCategoriesUseCase(
    private val repository: CysaTraSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<List<LocalFeedItem>, Unit>(coroutineDispatcher) {
    /**
     * saveToPrefSource is called as soon as execute runs, not when the returned flow is collected.
     */
    override fun execute(categories: List<LocalFeedItem>) =
        categories.saveToPrefSource(repository).asFlow()
}
