/*
 * Turns user config parameters into a flow of results for the config response. The flow comes from
 * a user-config network resource built from the config dependencies, the hard-refresh flag and the
 * threshold.
 */
package app.userconfig2

import app.core.usecase.FlowUseCase
import app.userconfig.UserConfigDependencies
import app.userconfig.UserConfigNetworkResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import com.valbeto.libraries.core.userConfig.data.UserConfigResponseDTO

class ConfigFlowUseCase(val configRepository: UserConfigDependencies, dispatcher: CoroutineDispatcher
	) : FlowUseCase<UserConfigParams, Result<UserConfigResponseDTO>>(dispatcher) {
	override fun execute(parameters: UserConfigParams): Flow<Result<UserConfigResponseDTO>> =
		UserConfigNetworkResource(configRepository, parameters.hardRefreshRequestViaVM, parameters.threshold).asFlow()
}
