/*
 * The three payment outcomes a status reply can name, one constant each.
 */
package payment

/** How a payment ended, as the payment status reply names it. */
enum class PaymentStatus {
    SUCCESS,
    FAILED,
    PENDING,
}
