/*
 * Error state for the expire screen, holding the failure and its message.
 */
package epaper.subscription.intro

data class SubscriptionExpireError(
  val throwable: Throwable,
  val message: String,
) : ExpireUiState()
