package epaper.subscription.intro

import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new subscription order and collects the result within this scope.
 */
internal suspend fun CoroutineScope.createOrder(viewModel: SubscriptionIntroViewModel) {
    // The request is built with no arguments, so every order made here carries only the DTO's
    // default values.
    val requestDTO = CreateOrderRequestDTO()
    // Collection suspends until the use case's flow completes, so the caller stays suspended for
    // the whole order.
    viewModel.createOrderUsecase(requestDTO).collect(
        CreateOrderCollector(this, viewModel)
    )
}
