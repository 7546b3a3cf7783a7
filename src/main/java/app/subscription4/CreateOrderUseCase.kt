package app.subscription4

import app.core.usecase.FlowUseCase
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import app.subscription4.RemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.onEach
import subscription.mapper.SubscriptionStatusRepository
import app.subscription7.SubscriptionTelemetry
import app.result.Success
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull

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
		RemoteCall {
			subscriptionCommonRepository.createOrder(parameters)
		}.asFlow()
			.onEach { result -> subscriptionTelemetry.trackCreateOrder(parameters, result) }

	/**
	 * Creates a PREMIUM order for the content [subscriptionId] with the payment method [orderType] and
	 * the auto-renewal choice, and returns its order id; null when the order was refused or failed.
	 */
	suspend fun createOrder(
		subscriptionId: String?,
		autoRenewalOptIn: Boolean?,
		orderType: String?,
		requestParams: String?,
	): String? {
		val request = CreateOrderRequestDTO(
			subscriptionType = "PREMIUM",
			method = orderType,
			recurring = autoRenewalOptIn,
			contentId = subscriptionId,
			source = requestParams,
		)
		val data = invoke(request).mapNotNull { (it as? Success)?.data }.firstOrNull()
		return data?.takeIf { it.success }?.orderId
	}
}
