/*
 * Failure outcome of a cancellation with an optional error code and a message.
 */
package app.subscription.ui

data class ErrorResult(val errorCode: Int?, val message: String) : CancelSubscriptionResult() {
  override fun toString(): String = "Error(errorCode=$errorCode, message=$message)"
}
