package app.subscription5.usecase

import app.common2.LoadingOrders
import app.common2.OrderError
import app.common2.OrdersData
import app.common2.OrdersUiState
import app.core.usecase.FlowUseCase
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.subscription4.RemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import subscription.mapper.SubscriptionStatusRepository

/**
 * The user's orders as the orders screen shows them: LoadingOrders, then the subscription service's
 * orders (OrdersData) or the failed call (OrderError).
 */
class FetchOrderDataUseCase(
    private val subscriptionCommonRepository: SubscriptionStatusRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, OrdersUiState>(coroutineDispatcher) {
    override fun execute(request: Unit) =
        RemoteCall { subscriptionCommonRepository.getSubscriptionOrders() }.asFlow().map { result ->
            when (result) {
                is Loading -> LoadingOrders
                is Success -> OrdersData(result.data)
                is CitySelectionIdle -> OrdersData(result.data)
                is Failure -> OrderError(result.exception, result.message)
            }
        }
}
