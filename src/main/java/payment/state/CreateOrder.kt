/*
 * Holds an order-creation result as a PaymentResult: message, optional pgPayload JSON, content ID,
 * source and offer plan.
 */
package payment.state

import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import kotlinx.serialization.json.JsonObject

data class CreateOrder(
    val message: String,
    val pgPayload: JsonObject?,
    val contentId: String,
    val source: String,
    val offerPlan: OfferPlan,
) : PaymentResult()
