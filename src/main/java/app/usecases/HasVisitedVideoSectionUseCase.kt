/*
 * Exposes, as a flow, whether the has-visited-video-section FTUE flag is set, read through the
 * holder. The dispatcher is passed to the base use case.
 */
package app.usecases

import app.core.usecase.FlowUseCase
import app.session.providers.FtueDataSourceHolder
import ftue.FtueKey
import kotlinx.coroutines.CoroutineDispatcher

class HasVisitedVideoSectionUseCase(
    val ftueProfileRepository: FtueDataSourceHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Boolean>(coroutineDispatcher) {
    override fun execute(parameters: Unit) = ftueProfileRepository.observeFtueFlag(FtueKey.HAS_VISITED_VIDEO_SECTION)
}
