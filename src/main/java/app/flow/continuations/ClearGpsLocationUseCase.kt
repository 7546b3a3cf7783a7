/*
 * Passes the Unit call straight to the repository's getCityCount and returns its Boolean
 * unchanged. No other repository state is read or written here.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class ClearGpsLocationUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

    override suspend fun execute(parameter: Unit): Boolean {
        return locationSelectionRepository.getCityCount()
    }
}
