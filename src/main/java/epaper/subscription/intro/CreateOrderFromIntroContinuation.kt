package epaper.subscription.intro

import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new subscription order from the intro screen and collects the result within this scope.
 */
internal suspend fun CoroutineScope.createOrderFromIntro(controller: SubscriptionIntroViewModel2) {
    // As in the other order path, the request uses only default DTO values.
    val requestDTO = CreateOrderRequestDTO()
    controller.createOrderUsecase(requestDTO).collect(
        IntroDataCollector(this, controller)
    )
}
