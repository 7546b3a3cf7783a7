/*
 * Success state for the expire screen, wrapping the loaded expiry data.
 */
package epaper.subscription.intro

import epaper.subscription.model.SubscriptionExpireData

data class SubscriptionExpireUiData(
  val data: SubscriptionExpireData
) : ExpireUiState()
