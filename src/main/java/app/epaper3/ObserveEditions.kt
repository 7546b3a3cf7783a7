/*
 * Exposes the edition stream for a current-time request as a Flow.
 */
package app.epaper3

import app.core.usecase.FlowUseCase
import app.epaper2.EditionDataSources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

 class ObserveEditions(
    private val editionRepository: EditionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CurrentTimeRequestInfo, Any?>(coroutineDispatcher) {

    override fun execute(params: CurrentTimeRequestInfo): Flow<Any?> {
        // asFlow converts what editionFlowS returns into a Flow, and map passes each value through
        // unchanged.
        return editionRepository.editionFlowS(params).asFlow().map { it }
    }
}
