/*
 * Successful result of a payment status check, wrapping the server's status data.
 */
package app.subscription.payment

import com.valbeto.features.subscription.data.repository.PaymentStatusData

internal data class SuccessData(val data: PaymentStatusData) : PaymentStatusResult()
