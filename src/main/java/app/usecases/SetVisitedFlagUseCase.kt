/*
 * Writes the has-visited-video-section flag through the FTUE holder. The Boolean parameter is
 * passed straight through, so callers choose true or false.
 */
package app.usecases

import app.core.usecase.SuspendUseCase
import app.session.providers.FtueDataSourceHolder
import kotlinx.coroutines.CoroutineDispatcher

class SetVisitedFlagUseCase(
    val ftueProfileRepository: FtueDataSourceHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Boolean, Unit>(coroutineDispatcher) {
    override suspend fun execute(params: Boolean) {
        ftueProfileRepository.setHasVisitedVideoSection(params)
    }
}
