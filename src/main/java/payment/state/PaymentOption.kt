/*
 * A PaymentResult bundling source, content ID and the selected offer plan.
 */
package payment.state

import com.valbeto.libraries.subscriptioncommons.data.OfferPlan

data class PaymentOption(
    val source: String,
    val contentId: String,
    val selectedOfferPlan: OfferPlan,
) : PaymentResult()
