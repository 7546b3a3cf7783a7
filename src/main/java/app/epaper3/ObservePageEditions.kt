/*
 * Streams page-level edition data for a current-time request by turning editionFlow's result into
 * a Flow.
 */
package app.epaper3

import app.core.usecase.FlowUseCase
import app.epaper2.EditionDataSources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ObservePageEditions(
    private val editionRepository: EditionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CurrentTimeRequestInfo, Any?>(coroutineDispatcher) {
    /**
     * The declared Flow<Any> narrows the base class's Flow<Any?>, which Kotlin allows because Flow
     * is covariant.
     */
    override fun execute(params: CurrentTimeRequestInfo): Flow<Any> {
        return editionRepository.editionFlow(params).asFlow()

    }
}
