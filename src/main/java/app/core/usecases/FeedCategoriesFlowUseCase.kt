/*
 * Exposes the CysaTraSources repository as a flow of LocalFeedItem lists for FlowUseCase callers.
 */
package app.core.usecases

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map

internal class FeedCategoriesFlowUseCase(
    private val feedCategoriesRepository: CysaTraSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<LocalFeedItem>>(coroutineDispatcher) {
    /**
     * The Unit parameter is ignored, and each upstream emission is mapped through
     * toLocalFeedItems.
     */
    override fun execute(parameters: Unit) = feedCategoriesRepository.asFlow().map { it.toLocalFeedItems() }

}
