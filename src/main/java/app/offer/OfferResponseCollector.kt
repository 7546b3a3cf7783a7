/*
 * Receives each fetch result for the subscription offer and pushes it into OfferViewModel. On
 * success it sets the screen state and the plan list, then sends a screen-opened event. On failure
 * it sets an error state with any HTTP status and an empty plan list, and loading changes nothing.
 * An idle result counts as impossible for this request and throws IllegalStateException.
 */
package app.offer

import app.analytics.bridge.HttpErrorException
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The offer-response collector (the role of the merged flow collector, kind 7, whose body is
 * EpaperFlowCollector.offerResponse): maps the offer fetch results onto the offer view model's
 * state and tracks "Subscription Plan Screen Opened" on success.
 */
class OfferResponseCollector(
    private val viewModel: OfferViewModel,
    private val contentId: String?,
    private val sourcePackageName: String?,
) : FlowCollector<Result<SubscriptionOfferData>> {
    /**
     * Runs once for each emission of the offer flow, and each call overwrites the view model's two
     * values, so the last result wins.
     */
    override suspend fun emit(value: Result<SubscriptionOfferData>) {
        when (value) {
            is CitySelectionIdle -> error("Network only request")
            is Success -> {
                val data = value.data
                // The state is set before tracking, so a tracking failure still leaves it updated.
                viewModel.initialOnState.value = OfferData(data)
                viewModel.offerData.value = data.plans
                // No plan model holds a price variant, so the list is null (the rule for "no plan
                // has one").
                val priceVariantString: String? = null
                // The caller-supplied package name takes precedence over the configured source.
                val source = sourcePackageName ?: viewModel.subscriptionTelemetry.screenInfo.current
                // A null contentId is sent as a null property rather than being left out of the
                // map.
                TrackingManager.trackEvent(
                    eventName = "Subscription Plan Screen Opened",
                    properties = mapOf(
                        "Source" to source,
                        "Price Variant List" to priceVariantString,
                        "Content ID" to contentId,
                    ),
                    options = TrackingOptions(),
                )
            }
            is Loading -> Unit
            is Failure -> {
                // The status code is null for any error that is not an HTTP error.
                val statusCode = when (val error = value.throwable) {
                    is HttpErrorException -> error.code()
                    else -> null
                }
                // The throwable's message goes in as the error text beside the status. An HTTP
                // 404, for example, gives OfferError(404, message), while a timeout gives
                // OfferError(null, message).
                viewModel.initialOnState.value = OfferError(statusCode, value.message)
                // No plans: the screen stops loading with its cards unbound.
                viewModel.offerData.value = emptyList()
            }
        }
    }
}
