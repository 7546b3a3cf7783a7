/*
 * Returns the stored login string from the session data sources, and throws
 * IllegalArgumentException through requireNotNull when nothing is stored instead of returning
 * null.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.session.providers.SessionDataSources

internal class AuthIdUseCase(
    private val profileRepository: SessionDataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): String {
        return requireNotNull(profileRepository.loginLocalDataSource.getStoredString())
    }
}
