/*
 * Carries a subscription's state as decoded with kotlinx.serialization.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

/**
 * Status, type and autopay must be present, while the other fields default to null.
 */
@Serializable
data class SubsDataDTO(
  val subscriptionStatus: String,
  val subscriptionType: String,
  val expiryDate: String? = null,
  val pt: String? = null,
  val renewEnabled: Boolean? = null,
  val autopay: Boolean,
)
