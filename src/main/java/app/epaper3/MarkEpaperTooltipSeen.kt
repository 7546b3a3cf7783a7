/*
 * Records through the edition source's ftueLocal store that the e-paper tooltip has been seen.
 * ShouldShowEpaperFtue reads the same flag before offering the rotate hint.
 */
package app.epaper3

import app.core.usecase.SuspendUseCase
import app.epaper2.EditionDataSources
import kotlinx.coroutines.CoroutineDispatcher

class MarkEpaperTooltipSeen(
    private val epaperEditionRepository: EditionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
    override suspend fun execute(params: Unit) {
        epaperEditionRepository.ftueLocal.markEpaperTooltipSeen()
    }
}
