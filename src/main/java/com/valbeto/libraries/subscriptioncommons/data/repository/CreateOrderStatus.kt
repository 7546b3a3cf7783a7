/*
 * Wraps SubsData under the subsData key, which must be present when decoding.
 */
package com.valbeto.libraries.subscriptioncommons.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderStatus(
  val subsData: SubsData,
)
