/*
 * Persists all user config held in the local config source; it takes no input and returns nothing.
 */
package app.userconfig2

import app.core.usecase.SuspendUseCase
import app.userconfig.UserConfigDependencies
import kotlinx.coroutines.CoroutineDispatcher

class ConfigFetchUseCase(val configRepository: UserConfigDependencies, dispatcher: CoroutineDispatcher
	) : SuspendUseCase<Unit, Unit>(dispatcher) {
	override suspend fun execute(parameters: Unit) {
		configRepository.configLocalDataSource.saveAll()
	}
}
