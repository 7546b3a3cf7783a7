/*
 * Collects createOrderUsecase, run on a default CreateOrderRequestDTO, into a Notifier given scope
 * and this view model.
 */
package epaper.ui

import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import kotlinx.coroutines.CoroutineScope

suspend fun EpaperViewModel.createOrder(scope: CoroutineScope) =
    createOrderUsecase(CreateOrderRequestDTO()).collect(Notifier(scope, this))
