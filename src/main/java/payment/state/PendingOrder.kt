/*
 * A PaymentResult holding source, content ID, selected offer plan and order ID.
 */
package payment.state

import com.valbeto.libraries.subscriptioncommons.data.OfferPlan

data class PendingOrder(
    val source: String,
    val contentId: String,
    val selectedOfferPlan: OfferPlan,
    val orderId: String,
) : PaymentResult()
