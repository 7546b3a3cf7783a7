/*
 * Serializable payload for the payment status route: getName gives a URI template whose brace
 * placeholders name its properties, and getCache returns the plugin-generated serializer for this
 * class.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
class PaymentStatusDeeplinkData(
    val source: String,
    val pgOrderId: String,
    val paymentStatus: String,
    val durationText: String,
    val amount: String,
    val paymentErrorData: PgErrorDeeplinkData? = null,
    val paymentSuccessData: PgSuccesDeeplinkData? = null,

) : SessionBase() {


    override fun getName(): String {
        // Dotted placeholders reach into the optional error and success objects, so one template
        // covers both outcomes.
        return "dbapp://subscription/payment/status/?source={source}&pgOrderId={pgOrderId}&paymentStatus={paymentStatus}&durationText={durationText}&amount={amount}&pgPayload={paymentErrorData.pgPayload}&paymentId={paymentSuccessData.paymentId}&orderId={paymentSuccessData.orderId}&signature={paymentSuccessData.signature}"
    }

    override fun getCache(): i_2<PaymentStatusDeeplinkData> {
        return serializer()
    }
}
