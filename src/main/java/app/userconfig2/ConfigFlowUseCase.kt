package app.userconfig2

import app.core.usecase.FlowUseCase
import app.userconfig.UserConfigDependencies
import app.userconfig.UserConfigNetworkResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ConfigFlowUseCase(val configRepository: UserConfigDependencies, dispatcher: CoroutineDispatcher
	) : FlowUseCase<UserConfigParams, Any?>(dispatcher) {
	/**
	 * Each call starts a new resource. The forceRefresh and threshold values are passed through
	 * unchanged.
	 */
	override fun execute(parameters: UserConfigParams): Flow<Any?> =
		UserConfigNetworkResource(configRepository, parameters.forceRefresh, parameters.threshold).asFlow()
}
