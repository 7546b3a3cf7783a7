/*
 * Serializable paywall metering counts; every field defaults to null, so an empty JSON object
 * decodes.
 */
package com.valbeto.libraries.subscriptioncommons.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class PaywallStatsData(
  val remainingStories: Int? = null,
  val meterEndDate: String? = null,
  val meterLimit: Int? = null,
)
