/*
 * Carries one subscription plan decoded with kotlinx.serialization; only id, durationText and
 * stickerPrice are required.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import com.valbeto.libraries.subscriptioncommons.data.CtaData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Reads id from the JSON key planId, and optional fields missing from the input decode as null.
 */
@Serializable
data class PlanDataDTO(
  @SerialName("planId")
  val id: Long,
  val discountId: String? = null,
  val durationText: String,
  val finalPrice: String? = null,
  val stickerPrice: String,
  val planSubText: String? = null,
  val discountText: String? = null,
  val cta: CtaData? = null,
  val paymentMethods: List<PaymentMethodDTO>? = null
)
