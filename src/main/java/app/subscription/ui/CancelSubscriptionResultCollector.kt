package app.subscription.ui

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the cancellation's results to the cancellation view model's state (the role of the merged
 * result collector, mode 24): loading, the service's answer, or the failed call's message.
 */
class CancelSubscriptionResultCollector(
    private val viewModel: CancelSubscriptionViewModel,
) : FlowCollector<Result<CancelSubscription>> {
    override suspend fun emit(value: Result<CancelSubscription>) {
        viewModel.mutableResult.value = when (value) {
            is Loading -> LoadingResult
            is Success -> SuccessResult(value.data)
            is CitySelectionIdle -> SuccessResult(value.data)
            is Failure -> ErrorResult(null, value.message)
        }
    }
}
