/*
 * A PaymentResult wrapping a Razorpay PaymentData object.
 */
package payment.state

import com.razorpay.PaymentData

data class PaymentSuccess(
    val paymentData: PaymentData,
) : PaymentResult()
