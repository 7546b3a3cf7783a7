/*
 * Feeds each Result of the expiry-data flow into the view model's mutable state. Loading and
 * Failure become the matching expire states. A Success becomes either the loaded texts or, for an
 * active subscription, an Event that opens the e-paper.
 */
package epaper.subscription.intro

import app.base.Event
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import epaper.subscription.model.SubscriptionExpireData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the expiry data's results to [SubscriptionExpireViewModel] (the role of the merged result
 * collector, kind 19): loading and failure as expire states, the texts of a reader without an active
 * subscription as the loaded state; an active subscription opens the e-paper instead.
 */
class ExpireDataCollector(
    private val viewModel: SubscriptionExpireViewModel,
) : FlowCollector<Result<SubscriptionExpireData>> {

    override suspend fun emit(value: Result<SubscriptionExpireData>) {
        // Any other Result kind, such as an idle one, leaves both the state and the event
        // unchanged.
        when (value) {
            is Loading -> viewModel.mutableExpireState.value = SubscriptionExpireLoading
            is Success -> if (value.value.isActiveSubscription) {
                // An active subscription never updates the expire state, so the screen keeps
                // whatever state it last showed.
                viewModel.mutableOpenEpaperEvent.value = Event(true)
            } else {
                viewModel.mutableExpireState.value = SubscriptionExpireUiData(value.value)
            }
            is Failure -> viewModel.mutableExpireState.value = SubscriptionExpireError(value.exception, value.message)
            else -> Unit
        }
    }
}
