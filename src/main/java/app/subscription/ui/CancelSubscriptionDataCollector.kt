package app.subscription.ui

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands the consent data results to the consent view model's state (the role of the merged result
 * collector, mode 23): loading, the consent data, or the error's message.
 */
class CancelSubscriptionDataCollector(
    private val viewModel: CancelSubscriptionConsentViewModel,
) : FlowCollector<Result<CancelSubscriptionData>> {
    override suspend fun emit(value: Result<CancelSubscriptionData>) {
        viewModel.mutableData.value = when (value) {
            is Loading -> SubscriptionSingleton.INSTANCE
            is Success -> ConsentDataState(value.data)
            is CitySelectionIdle -> ConsentDataState(value.data)
            is Failure -> ConsentErrorState(null, value.message)
        }
    }
}
