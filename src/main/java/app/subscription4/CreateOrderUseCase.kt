package app.subscription4

import app.core.usecase.FlowUseCase
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import imagestory.SuspendingRemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onEach
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionTelemetry

/**
 * Starts a remote order creation and exposes its result states as a flow.
 */
class CreateOrderUseCase(
	private val subscriptionCommonRepository: SubscriptionStatusRepository,
	private val subscriptionTelemetry: SubscriptionTelemetry,
	dispatcher: CoroutineDispatcher,
) :
FlowUseCase<CreateOrderRequestDTO, CreateOrderResult>(dispatcher) {

	// Creates the order remotely and reports every emitted state to telemetry.
	override fun execute(parameters: CreateOrderRequestDTO) =
		SuspendingRemoteCall {
			subscriptionCommonRepository.createOrder(parameters)
		}.asFlow()
			.onEach { result -> subscriptionTelemetry.trackCreateOrder(parameters, result) }
}
