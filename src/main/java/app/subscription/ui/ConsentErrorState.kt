/*
 * Notifier failure state with an optional error code and a message.
 */
package app.subscription.ui

data class ConsentErrorState(val errorCode: Int?, val message: String) : Notifier() {
  override fun toString(): String = "ConsentError(errorCode=$errorCode, message=$message)"
}
