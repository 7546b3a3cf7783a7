/*
 * When a payment method is chosen, this reads the view model's selected offer plan and sends a
 * tracking event. It then builds a CreateOrderRequestDTO from that plan and the constructor
 * arguments. Finally it collects the view model's createOrder flow into a PaymentFlowCollector. If
 * no plan is selected, nothing is tracked and no order is created.
 */
package payment.state

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import app.payment.PaymentFlowCollector

internal class PaymentMethodSelectedCollector(
    private val viewModel: PaymentViewModel,
    private val paymentMethod: String,
    private val autopay: Boolean?,
    private val contentId: String,
    private val source: String?,
) {
    suspend fun collectPaymentMethod() {
        // The early return is silent: the caller gets no error and no flow is started.
        val selectedOfferPlan = viewModel.selectedOfferPlan.value ?: return
        val selectionAutopayParam = autopay

        val track = viewModel.subscriptionTracker
        val planType = selectedOfferPlan.durationText
        val contentId = contentId
        val trackingSource = source ?: track.trackingData.source // fall back to the tracker's source

        TrackingManager.trackEvent(
            eventName = "Subscription Payment Method Selected",
            properties = mapOf(
                "Source" to trackingSource,
                "Payment Method" to paymentMethod,
                "Autopay" to selectionAutopayParam,
                "Plan Type" to planType,
                "Content ID" to contentId,
            ),
            options = TrackingOptions(branch = true),
        )

        // The request uses the constructor's source as given, which may be null, not the fallback
        // used for tracking. The src field carries the content ID.
        val requestDTO = CreateOrderRequestDTO(
            amount = selectedOfferPlan.finalPrice,
            planId = selectedOfferPlan.id,
            packageType = "PREMIUM",
            discountId = selectedOfferPlan.discountId,
            method = paymentMethod,
            autopay = selectionAutopayParam,
            src = contentId,
            source = source,
        )

        // This call suspends until the createOrder flow completes. PaymentFlowCollector handles
        // each emission and receives the same plan that was used to build the request.
        viewModel.createOrder(requestDTO)
            .collect(
                PaymentFlowCollector(
                    viewModel = viewModel,
                    contentId = contentId,
                    source = source,
                    selectedOfferPlan = selectedOfferPlan,
                ),
            )
    }
}
