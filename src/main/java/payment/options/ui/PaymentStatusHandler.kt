/*
 * Reacts on the payment options screen to one-shot events from the payment view model. With which
 * 0 it turns payment results into a checkout launch or a deep link to the payment status screen;
 * otherwise it toggles the progress bar and shows toasts about order creation. Each event is
 * consumed once through getContentIfNotHandled, so a redelivered event does nothing. Deep links
 * take the source from the fragment's deeplinkData and the plan duration and price from
 * offerPlanResult, each falling back to "NA". Success and failure need the view model's stored
 * orderId, while a pending order uses the order id carried in the result.
 */
package payment.options.ui

import app.registry3.toDeepLink
import android.widget.Toast
import androidx.core.view.isVisible
import app.base.Event
import app.nav.util.NavHelpers
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import com.valbeto.libraries.actions.data.PgErrorDeeplinkData
import com.valbeto.libraries.actions.data.PgSuccesDeeplinkData
import payment.state.CreateOrder
import payment.state.CreateOrderError
import payment.state.CreateOrderSuccess
import payment.state.PaymentFailure
import payment.state.PaymentProgress
import payment.state.PaymentProgressShown
import payment.state.PaymentResult
import payment.state.PaymentSuccess
import payment.state.PendingOrder
import payment.checkout.PaymentCheckout

// which == 0 handles payment results, any other value handles order progress states
class PaymentStatusHandler(val fragment: PaymentOptionsFragment, val which: Int) :
    (Event<*>) -> Unit {

    override fun invoke(event: Event<*>) {
        when (which) {
            0 -> {
                // An event already handled, or one with null content, returns at once. This stream
                // is expected to carry only PaymentResult content, because anything else fails the
                // cast.
                val result = event.getContentIfNotHandled() as PaymentResult? ?: return
                when (result) {
                    is CreateOrder -> {
                        val pgPayload = result.pgPayload
                        // Without a gateway payload, nothing happens: no checkout and no
                        // telemetry.
                        if (pgPayload != null) {
                            PaymentCheckout.openCheckout(fragment.requireActivity(), pgPayload.toString())

                            // If no plan duration is loaded, the return inside this argument
                            // leaves invoke before tracking. The checkout is already open by then,
                            // but the screen-opened event is never sent.
                            fragment.paymentViewModel.subscriptionTelemetry.trackPaymentScreenOpened(
                                planType = fragment.paymentViewModel.offerPlanResult.value?.durationText ?: return,
                                contentId = fragment.deeplinkData.contentId,
                                source = fragment.deeplinkData.source
                            )
                        }
                    }
                    is PendingOrder -> {
                        val paymentViewModel = fragment.paymentViewModel

                        // A pending order goes to the same status screen with status "NA". For
                        // example, with no plan loaded, both durationText and amount are also
                        // "NA".
                        val deepLink = PaymentStatusDeeplinkData(
                                source = fragment.deeplinkData.source,
                                pgOrderId = result.orderId,
                                paymentStatus = "NA",
                                durationText = paymentViewModel.offerPlanResult.value?.durationText ?: "NA",
                                amount = paymentViewModel.offerPlanResult.value?.finalPrice ?: "NA"
                            ).toDeepLink()
                        NavHelpers.openDeepLink(deepLink, fragment.requireContext())
                    }
                    is PaymentSuccess -> {
                        val paymentViewModel = fragment.paymentViewModel
                        val orderId = paymentViewModel.orderId
                        // Without a stored orderId, a success result is dropped and no navigation
                        // happens.
                        if (orderId != null) {
                            val deepLink = PaymentStatusDeeplinkData(
                                    source = fragment.deeplinkData.source,
                                    pgOrderId = orderId,
                                    paymentStatus = "SUCCESS",
                                    durationText = paymentViewModel.offerPlanResult.value?.durationText ?: "NA",
                                    amount = paymentViewModel.offerPlanResult.value?.finalPrice ?: "NA",
                                    paymentSuccessData = PgSuccesDeeplinkData(
                                        paymentId = result.paymentData.paymentId,
                                        orderId = result.paymentData.orderId,
                                        signature = result.paymentData.signature,
                                    ),
                                ).toDeepLink()
                            NavHelpers.openDeepLink(deepLink, fragment.requireContext())
                        }
                    }
                    is PaymentFailure -> {
                        val paymentViewModel = fragment.paymentViewModel
                        val orderId = paymentViewModel.orderId
                        if (orderId != null) {
                            // The failure result's pgPayload is passed along in
                            // PgErrorDeeplinkData; a missing orderId drops the result as with
                            // success.
                            val deepLink = PaymentStatusDeeplinkData(
                                    source = fragment.deeplinkData.source,
                                    pgOrderId = orderId,
                                    paymentStatus = "FAILED",
                                    durationText = paymentViewModel.offerPlanResult.value?.durationText ?: "NA",
                                    amount = paymentViewModel.offerPlanResult.value?.finalPrice ?: "NA",
                                    paymentErrorData = PgErrorDeeplinkData(result.pgPayload),
                                ).toDeepLink()
                            NavHelpers.openDeepLink(deepLink, fragment.requireContext())
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                // The progress stream is consumed the same way and returns on null or already
                // handled content.
                val state = event.getContentIfNotHandled() as PaymentProgress? ?: return
                when (state) {
                    is PaymentProgressShown -> {
                        // binding!! requires the fragment's view to exist whenever a progress
                        // state arrives.
                        fragment.binding!!.progressBar.isVisible = true
                    }
                    is CreateOrderSuccess -> {
                        fragment.binding!!.progressBar.isVisible = false
                        // A created order with status false hides the bar and shows the message
                        // from the state; with status true it only hides the bar.
                        if (!state.status) {
                            Toast.makeText(fragment.requireContext(), state.msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                    is CreateOrderError -> {
                        // An error always hides the bar and shows a fixed resource string instead
                        // of any message from the state.
                        fragment.binding!!.progressBar.isVisible = false
                        val text = fragment.requireContext().resources.getText(2132017729)
                        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                    }
                    else -> {}
                }
            }
        }
    }
}
