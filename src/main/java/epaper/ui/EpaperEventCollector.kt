/*
 * Forwards each collected order result to the view model's orderResult as a one-shot event.
 */
package epaper.ui

import app.base.Event
import app.result.unwrapOrNull
import app.result.Result
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class EpaperEventCollector(
    scope: CoroutineScope,
    private val viewModel: EpaperViewModel,
) : FlowCollector<Result<CreateOrderData>> {
    override suspend fun emit(result: Result<CreateOrderData>) {
        val orderResult =
            result.unwrapOrNull<CreateOrderData>()
        // Any result that unwrapOrNull turns into null is reported as false, the same as an order
        // whose success flag is false.
        if (orderResult != null) {
            viewModel.orderResult.value = Event(orderResult.success)
        } else {
            viewModel.orderResult.value = Event(false)
        }
    }
}
